/*
 * Singleton Dot symbol printed ".", a Symbol but not an operator.
 */
package expression;

public final class Dot
implements Symbol {

    public static final Dot INSTANCE = new Dot();

    public final String toString() { return "."; }
}
