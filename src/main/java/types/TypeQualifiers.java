/*
 * Immutable set of type qualifiers: a nullability mode, a mutability mode and two flags.
 */
package types;

public final class TypeQualifiers {
    public static final TypeQualifiers DEFAULT = new TypeQualifiers(null, false);

    public final NullabilityMode nullability;

    public final MutabilityMode mutability;

    public final boolean isNotNullable;

    public final boolean isFlexible;

    public TypeQualifiers(NullabilityMode n, MutabilityMode m, boolean isNotNullable, boolean isFlexible) {
        this.nullability = n;
        this.mutability = m;
        this.isNotNullable = isNotNullable;
        this.isFlexible = isFlexible;
    }

    /**
     * Leaves mutability null and isFlexible false; DEFAULT calls this with null and false, so all
     * four of its fields are null or false.
     */
    public TypeQualifiers(NullabilityMode nullability, boolean isNotNullable) {
        this(nullability, null, isNotNullable, false);
    }
}
