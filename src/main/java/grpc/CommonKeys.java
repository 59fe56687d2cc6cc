/*
 * Exposes two shared ASCII keys taken from PromoViewModel's PRIMARY and SECONDARY constants.
 */
package grpc;

public abstract class CommonKeys {
    public static final AsciiKey primaryKey = PromoViewModel.PRIMARY;
    public static final AsciiKey secondaryKey = PromoViewModel.SECONDARY;
}
