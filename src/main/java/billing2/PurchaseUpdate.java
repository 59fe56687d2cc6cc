/*
 * Immutable record of one purchase update: its products, its token, and its acknowledged and
 * auto-renewing flags. Equality and hashing cover all four fields, and isActive decides from the
 * first product and the renew flag whether the purchase counts as active.
 */
package billing2;

import utils.ListUtils;

import java.util.List;

import hash.HashCombiner;

public final class PurchaseUpdate {
    public final List<BillingProduct> products;
    public final String purchaseToken;
    public final boolean isAcknowledged;
    public final boolean isAutoRenewing;

    public PurchaseUpdate(List<BillingProduct> products, String purchaseToken, boolean isAcknowledged, boolean isAutoRenewing) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.isAcknowledged = isAcknowledged;
        this.isAutoRenewing = isAutoRenewing;
    }

    /** A one-time product keeps premium; a subscription while it renews. */
    public final boolean isActive() {
        // Only the first product's type is checked, so products must be non-empty or get(0)
        // throws; a subscription that is not auto-renewing gives false.
        return this.products.get(0).getType() != ProductType.SUBSCRIPTION || this.isAutoRenewing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseUpdate)) {
            return false;
        }
        PurchaseUpdate purchaseUpdate = (PurchaseUpdate) other;
        return this.products.equals(purchaseUpdate.products) && this.purchaseToken.equals(purchaseUpdate.purchaseToken) && this.isAcknowledged == purchaseUpdate.isAcknowledged && this.isAutoRenewing == purchaseUpdate.isAutoRenewing;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode values for true and false, so each flag adds its own
        // term after the running sum is multiplied by 31.
        return (HashCombiner.combine(this.products.hashCode() * 31, 31, this.purchaseToken) + (this.isAcknowledged ? 1231 : 1237)) * 31 + (this.isAutoRenewing ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The printed label is ProductsPurchase, not the class name.
        StringBuilder sb = new StringBuilder("ProductsPurchase(products=");
        sb.append(this.products);
        sb.append(", purchaseToken=");
        sb.append(this.purchaseToken);
        sb.append(", isAcknowledged=");
        sb.append(this.isAcknowledged);
        sb.append(", isAutoRenewing=");
        return ListUtils.appendBoolean(sb, this.isAutoRenewing, ")");
    }
}
