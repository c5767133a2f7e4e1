/*
 * Exposes one shared options instance, created once when the class loads, with the argument 2.
 */
package signin;

import S1.c_2;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final c_2 options = new c_2(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
