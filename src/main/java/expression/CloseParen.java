/*
 * Singleton closing-parenthesis token, printed ")", matching OpenParen.
 */
package expression;

public final class CloseParen
implements Token {

    public static final CloseParen INSTANCE = new CloseParen();

    public final String toString() { return ")"; }
}
