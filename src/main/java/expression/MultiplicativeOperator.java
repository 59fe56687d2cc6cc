/*
 * Marker for multiplicative infix operators such as Multiply, Divide and Modulo.
 */
package expression;

public interface MultiplicativeOperator
extends InfixOperator {
}
