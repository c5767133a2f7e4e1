/*
 * TransferState that carries a failure message; equality and hashing depend on the message alone,
 * and toString prints it as Error(msg=...).
 */
package failure;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends TransferState {
    public final String message;

    /**
     * A null msg is rejected here, so message is never null later.
     */
    public ErrorResult(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.message = msg;
    }

    @Override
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

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(msg=" + this.message + ")";
    }
}
