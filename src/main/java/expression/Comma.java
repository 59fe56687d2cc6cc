/*
 * Singleton comma token printed ",", a Token but not a Symbol.
 */
package expression;

public final class Comma
implements Token {

    public static final Comma INSTANCE = new Comma();

    public final String toString() { return ","; }
}
