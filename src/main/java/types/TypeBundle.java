/*
 * Immutable holder that groups a source, annotations and type info; each is stored as given,
 * without checks.
 */
package types;

import P4.T_2;

import Y4.u_2;

public final class TypeBundle {
    public final I5.c_2 source;
    public final u_2 annotations;
    public final T_2 typeInfo;

    public TypeBundle(I5.c_2 source, u_2 annotations, T_2 typeInfo) {
        this.source = source;
        this.annotations = annotations;
        this.typeInfo = typeInfo;
    }
}
