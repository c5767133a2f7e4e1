/*
 * Immutable result of a backend request: an int status code and the wait in milliseconds before
 * the next request. toString shows statuses 1, 2 and 3 as OK, TRANSIENT_ERROR and FATAL_ERROR.
 */
package transport.backend;

import support.CommonOps;

public final class BackendResponse {
    public final long nextRequestWaitMillis;
    public final int status;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // A status of 0 is rejected with the message "Null status", so every instance holds a
        // nonzero code.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse backendResponse = (BackendResponse) obj;
            int ownStatus = this.status;
            int otherStatus = backendResponse.status;
            if (CommonOps.areEqual(ownStatus, otherStatus)) {
                if (this.nextRequestWaitMillis == backendResponse.nextRequestWaitMillis) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int statusHash = (CommonOps.hashOf(this.status) ^ 1000003) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        // The 64-bit wait is folded by XORing its high and low halves, so a wait of 5 contributes
        // 5. That value is then XORed with the mixed status hash.
        return statusHash ^ (int) (waitMillis ^ (waitMillis >>> 32));
    }

    @Override
    public final String toString() {
        int status = this.status;
        // Any status other than 1, 2 or 3 prints as "null".
        return "BackendResponse{status=" + (status != 1 ? status != 2 ? status != 3 ? "null" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK") + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
