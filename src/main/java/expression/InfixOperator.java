/*
 * Marker for operator symbols extended by additive, logical, comparison and other families.
 */
package expression;

public interface InfixOperator
extends Symbol {
}
