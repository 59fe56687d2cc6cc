/*
 * Singleton Sentinel token, with no toString of its own.
 */
package expression;

public final class Sentinel
implements Token {

    public static final Sentinel INSTANCE = new Sentinel();
}
