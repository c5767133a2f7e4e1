/*
 * Wraps a delegate type and forwards attribute changes to it, re-wrapping each result so the
 * wrapper survives the update. Its e method rebuilds a replacement type, wrapping a converted
 * simple type, or each converted part of an F5.q_2, in FlexibleType only where Y_2.f held on the
 * original.
 */
package types;

import F5.A_2;
import F5.H_2;
import F5.Y_2;
import F5.a0_2;
import F5.w_2;

public final class FlexibleType
extends F5.n_2
implements F5.k_2 {
    public final A_2 delegate;

    public FlexibleType(A_2 delegate) {
        A4.k_2.e(delegate, "delegate");
        this.delegate = delegate;
    }

    public final A_2 S0() {
        return this.delegate;
    }

    public final F5.n_2 U0(A_2 delegate) {
        return new FlexibleType(delegate);
    }

    public final boolean j0() {
        return false;
    }

    public final a0_2 P0(H_2 newAttributes) {
        A4.k_2.e(newAttributes, "newAttributes");
        return new FlexibleType(this.delegate.R0_3(newAttributes));
    }

    public final a0_2 e(w_2 replacement) {
        A4.k_2.e(replacement, "replacement");
        a0_2 type = replacement.F0();
        // Types for which neither Y_2.f nor Y_2.e holds pass through unchanged.
        if (!Y_2.f(type) && !Y_2.e(type)) {
            return type;
        }
        a0_2 result;
        if (type instanceof A_2) {
            A_2 simpleType = (A_2) type;
            // Q0_4(false) runs on every simple type reaching here; the wrapper is added only when
            // Y_2.f held, so a type that matched only Y_2.e comes back unwrapped.
            A_2 converted = simpleType.Q0_4(false);
            result = converted;
            if (Y_2.f(simpleType)) {
                result = new FlexibleType(converted);
            }
        } else {
            // Only A_2 and F5.q_2 shapes are handled; anything else throws with the type in the
            // message.
            if (!(type instanceof F5.q_2)) {
                throw new IllegalStateException(("Incorrect type: " + type).toString());
            }
            F5.q_2 bounded = (F5.q_2) type;
            A_2 lower = bounded.f;
            A_2 lowerConverted = lower.Q0_4(false);
            // Parts f and i are checked separately, so one can be wrapped while the other is not.
            A_2 lowerResult = Y_2.f(lower) ? new FlexibleType(lowerConverted) : lowerConverted;
            A_2 upper = bounded.i;
            A_2 upperConverted = upper.Q0_4(false);
            result = F5.c_2.B(F5.d_2.j(lowerResult, Y_2.f(upper) ? new FlexibleType(upperConverted) : upperConverted), F5.c_2.f(type));
        }
        return result;
    }

    public final boolean F() {
        return true;
    }

    public final A_2 Q0_4(boolean newAttributes) {
        // With true the wrapper is dropped and the delegate's own result returned; with false this
        // object itself comes back.
        A_2 a_2 = newAttributes ? this.delegate.Q0_4(true) : this;
        return a_2;
    }

    public final A_2 R0_3(H_2 newAttributes) {
        A4.k_2.e(newAttributes, "newAttributes");
        return new FlexibleType(this.delegate.R0_3(newAttributes));
    }
}
