/*
 * Holds one PromoViewModel reference fixed at construction and has no behaviour of its own.
 */
package app.main;

public final class ScopeHolder {

    public final PromoViewModel owner;

    public ScopeHolder(PromoViewModel aPromoViewModel) {
        this.owner = aPromoViewModel;
    }
}
