/*
 * Unchecked exception that pairs a failure cause with an integer callback tag; getCause returns
 * the stored cause field.
 */
package db;

public final class WrappedException extends RuntimeException {
    public final int callbackName;
    public final Throwable cause;

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public WrappedException(int callbackName, Throwable cause) {
        super(cause);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbackName, "callbackName");
        this.callbackName = callbackName;
        this.cause = cause;
    }
}
