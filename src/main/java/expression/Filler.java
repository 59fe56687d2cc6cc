/*
 * Singleton Filler token, with no toString of its own.
 */
package expression;

public final class Filler
implements Token {

    public static final Filler INSTANCE = new Filler();
}
