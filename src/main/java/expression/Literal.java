/*
 * Marker for literal value tokens such as BoolLiteral; extends Value.
 */
package expression;

public interface Literal
extends Value {
}
