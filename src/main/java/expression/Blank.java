/*
 * Singleton Blank symbol, with no toString of its own.
 */
package expression;

public final class Blank
implements Symbol {

    public static final Blank INSTANCE = new Blank();
}
