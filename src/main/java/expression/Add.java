/*
 * Singleton addition operator, an additive infix operator printed "+".
 */
package expression;

public final class Add
implements AdditiveOperator {

    public static final Add INSTANCE = new Add();

    public final String toString() { return "+"; }
}
