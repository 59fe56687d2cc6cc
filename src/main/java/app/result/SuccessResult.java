package app.result;

public final class SuccessResult extends Result {
    public final Object value;

    /**
     * Wraps any value as given, including null, and keeps the same reference.
     */
    public SuccessResult(Object obj) {
        this.value = obj;
    }
}
