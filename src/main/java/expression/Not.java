/*
 * Singleton prefix operator printed "!", unlike the "!=" or "!:" symbols.
 */
package expression;

public final class Not
implements PrefixOperator {

    public static final Not INSTANCE = new Not();

    public final String toString() { return "!"; }
}
