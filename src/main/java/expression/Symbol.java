/*
 * Token subtype extended by the operator interfaces and by punctuation such as Dot.
 */
package expression;

public interface Symbol
extends Token {
}
