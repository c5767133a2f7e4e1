package failure;

import I3.C_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for a failure message. Equality, hash and text all come from the message alone, so
 * two instances with the same text are interchangeable.
 */
public final class ErrorResult extends C_2 {
    public final String message;

    public ErrorResult(String str) {
        super();
        // A null message is rejected here, so equals and hashCode never see null.
        Intrinsics.checkNotNullParameter(str, "msg");
        this.message = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        return Intrinsics.areEqual(this.message, errorResult.message);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return W5.n_2.k(new StringBuilder("Error(msg="), this.message, ")");
    }
}
