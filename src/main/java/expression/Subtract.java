/*
 * Singleton additive operator printed "-", the same text as Negate.
 */
package expression;

public final class Subtract
implements AdditiveOperator {

    public static final Subtract INSTANCE = new Subtract();

    public final String toString() { return "-"; }
}
