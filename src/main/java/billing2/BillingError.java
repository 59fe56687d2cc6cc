/*
 * Value object pairing a billing error type with an integer code, compared and hashed on both
 * fields.
 */
package billing2;

public final class BillingError {
    public final BillingErrorType type;
    public final int code;

    public BillingError(BillingErrorType billingErrorType) {
        this.type = billingErrorType;
        // The one-argument form fixes code at 0, so BillingError(t) equals BillingError(t, 0).
        this.code = 0;
    }

    public BillingError(BillingErrorType type, int code) {
        this.type = type;
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BillingError)) {
            return false;
        }
        BillingError billingError = (BillingError) other;
        return this.type == billingError.type && this.code == billingError.code;
    }

    @Override
    public final int hashCode() {
        // A null type throws NullPointerException here; a type hashing to 10 with code 3 gives 10
        // * 31 + 3 = 313.
        return (this.type.hashCode() * 31) + this.code;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BillingError(type=");
        sb.append(this.type);
        sb.append(", code=");
        return text.ListHashCombiner.appendInt(sb, this.code, ")");
    }
}
