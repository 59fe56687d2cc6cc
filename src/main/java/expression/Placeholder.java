/*
 * Singleton Placeholder token, with no toString of its own.
 */
package expression;

public final class Placeholder
implements Token {

    public static final Placeholder INSTANCE = new Placeholder();
}
