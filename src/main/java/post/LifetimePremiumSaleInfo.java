/*
 * Immutable pair of a sale percentage and a timer end time in milliseconds. Equality requires both
 * values to match. hashCode multiplies salePercent by 31 and adds the long folded into an int.
 */
package post;

public final class LifetimePremiumSaleInfo {
    public final int salePercent;
    public final long timerEndMillis;

    public LifetimePremiumSaleInfo(int salePercent, long timerEndMillis) {
        this.salePercent = salePercent;
        this.timerEndMillis = timerEndMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifetimePremiumSaleInfo)) {
            return false;
        }
        LifetimePremiumSaleInfo lifetimePremiumSaleInfo = (LifetimePremiumSaleInfo) obj;
        if (this.salePercent != lifetimePremiumSaleInfo.salePercent) {
            return false;
        }
        return this.timerEndMillis == lifetimePremiumSaleInfo.timerEndMillis;
    }

    public final int hashCode() {
        int hash = this.salePercent * 31;
        long endMillis = this.timerEndMillis;
        // High and low 32 bits are XORed, as Long.hashCode does. For example, with timerEndMillis
        // = 2^32+5 the fold is 1^5 = 4, and with salePercent 20 the result is 620+4 = 624.
        return hash + ((int) (endMillis ^ (endMillis >>> 32)));
    }

    public final String toString() {
        return "LifetimePremiumSaleInfo(salePercent=" + this.salePercent + ", timerEndMillis=" + this.timerEndMillis + ')';
    }
}
