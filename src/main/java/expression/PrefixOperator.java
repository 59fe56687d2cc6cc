/*
 * Marker symbol type implemented by the Negate, Not and UnaryPlus singletons.
 */
package expression;

public interface PrefixOperator
extends Symbol {
}
