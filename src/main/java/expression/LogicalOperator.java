/*
 * Marker for logical infix operators such as And and Or.
 */
package expression;

public interface LogicalOperator
extends InfixOperator {
}
