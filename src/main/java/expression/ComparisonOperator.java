/*
 * Marker for ordering comparison operators such as LessThan and GreaterOrEqual.
 */
package expression;

public interface ComparisonOperator
extends InfixOperator {
}
