/*
 * Singleton multiplicative operator printed "*", grouped with Divide and Modulo.
 */
package expression;

public final class Multiply
implements MultiplicativeOperator {

    public static final Multiply INSTANCE = new Multiply();

    public final String toString() { return "*"; }
}
