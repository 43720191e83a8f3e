/*
 * Holder for the outcome of a failed authentication: a reason, the causing exception and a boxed
 * status code. Any of these may be null, since the constructor checks nothing.
 */
package app.auth3;

import com.evdedex.infra.model.types.AuthFailureReason;

public final class AuthFailureResult {

    private final AuthFailureReason failureReason;
    private final Exception exception;
    private final Integer statusCode;

    public AuthFailureResult(AuthFailureReason failureReason,
                             Exception exception,
                             Integer statusCode) {
        this.failureReason = failureReason;
        this.exception = exception;
        this.statusCode = statusCode;
    }

    public final Exception getException() {
        return exception;
    }

    public final AuthFailureReason getFailureReason() {
        return failureReason;
    }

    public final Integer getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // Puts each field on its own line and prints "null" for an absent value.
        return "\nfailureReason: " + failureReason +
                ", \nexception: " + exception +
                ", \nstatusCode: " + statusCode;
    }
}
