/*
 * Singleton multiplicative operator printed "%", grouped with Multiply and Divide.
 */
package expression;

public final class Modulo
implements MultiplicativeOperator {

    public static final Modulo INSTANCE = new Modulo();

    public final String toString() { return "%"; }
}
