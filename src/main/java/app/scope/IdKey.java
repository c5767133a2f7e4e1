/*
 * A key whose equality and hash depend only on its integer id.
 */
package app.scope;

import app.common.Equality;

import java.util.Arrays;

public final class IdKey {
    public final int id;

    public IdKey(int i) {
        this.id = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IdKey)) {
            return false;
        }
        IdKey other = (IdKey) obj;
        // Both areEqual calls compare null with null, so only id decides the result.
        return this.id == other.id && Equality.areEqual(null, null) && Equality.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The fixed FALSE and null entries are the same for every key, so equal ids always give
        // equal hashes, as equals requires.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.id), Boolean.FALSE, null, null});
    }
}
