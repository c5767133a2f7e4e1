package types;

/**
 * Three-value mode held in TypeQualifiers.nullability; DEFAULT leaves it null.
 */
public enum NullabilityMode {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL;
    NullabilityMode() {
    }
}
