/*
 * Singleton multiplicative operator printed "/", grouped with Multiply and Modulo.
 */
package expression;

public final class Divide
implements MultiplicativeOperator {

    public static final Divide INSTANCE = new Divide();

    public final String toString() { return "/"; }
}
