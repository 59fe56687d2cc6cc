/*
 * Singleton prefix operator printed "-", the same text as Subtract.
 */
package expression;

public final class Negate
implements PrefixOperator {

    public static final Negate INSTANCE = new Negate();

    public final String toString() { return "-"; }
}
