/*
 * Marker for equality operators such as Equal and NotEqual.
 */
package expression;

public interface EqualityOperator
extends InfixOperator {
}
