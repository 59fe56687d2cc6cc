/*
 * Singleton Spacer token, with no toString of its own.
 */
package expression;

public final class Spacer
implements Token {

    public static final Spacer INSTANCE = new Spacer();
}
