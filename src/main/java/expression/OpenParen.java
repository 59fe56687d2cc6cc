/*
 * Singleton opening-parenthesis token printed "(", a Token but not a Symbol.
 */
package expression;

public final class OpenParen
implements Token {

    public static final OpenParen INSTANCE = new OpenParen();

    public final String toString() { return "("; }
}
