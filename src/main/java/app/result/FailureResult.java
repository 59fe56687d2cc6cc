/*
 * Failure variant of Result that holds an error type and an optional cause; the no-argument
 * constructor sets UNSUPPORTED_URL_ERROR with a null cause.
 */
package app.result;

import app.errors.ErrorType;

public final class FailureResult extends Result {
    public final Throwable cause;
    public final ErrorType errorType;

    public FailureResult() {
        ErrorType unsupportedUrlError = ErrorType.UNSUPPORTED_URL_ERROR;
        this.errorType = unsupportedUrlError;
        this.cause = null;
    }

    public FailureResult(ErrorType errorType, Throwable th) {
        this.errorType = errorType;
        this.cause = th;
    }
}
