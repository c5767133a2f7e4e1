/*
 * Two-value mode, read-only or mutable, held in TypeQualifiers.mutability.
 */
package types;

public enum MutabilityMode {
    READ_ONLY,
    MUTABLE;
    MutabilityMode() {
    }
}
