/*
 * Singleton prefix operator printed "+", the same text as Add.
 */
package expression;

public final class UnaryPlus
implements PrefixOperator {

    public static final UnaryPlus INSTANCE = new UnaryPlus();

    public final String toString() { return "+"; }
}
