/*
 * ArrayList whose lookup and removal methods answer not-found for any argument that is not an O_2
 * before delegating; for example, contains(null) is false and indexOf on a String is -1.
 */
package collections;

import F5.O_2;

import I5.e;

import java.util.ArrayList;

public final class TypedOutputList extends ArrayList implements e {
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof O_2)) {
            return false;
        }
        return super.contains((O_2) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof O_2)) {
            return -1;
        }
        return super.indexOf((O_2) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof O_2)) {
            return -1;
        }
        return super.lastIndexOf((O_2) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof O_2)) {
            return false;
        }
        return super.remove((O_2) obj);
    }

    /**
     * The capacity goes to ArrayList, which throws IllegalArgumentException for a negative value.
     */
    public TypedOutputList(int i) {
        super(i);
    }
}
