/*
 * Singleton options value with no fields: hashCode returns Arrays.hashCode of one fixed nine-entry
 * array, so every instance hashes alike.
 */
package signin;

import Q1.u_2;

import java.util.Arrays;

public final class EmptyOptions implements O1.b_2 {
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Past the type test, only null pairs are passed to u_2.h.
        return (obj instanceof EmptyOptions) && u_2.h(null, null) && u_2.h(null, null) && u_2.h(null, null) && u_2.h(null, null) && u_2.h(null, null);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
