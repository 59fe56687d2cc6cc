/*
 * Marker for additive infix operators such as Add and Subtract.
 */
package expression;

public interface AdditiveOperator
extends InfixOperator {
}
