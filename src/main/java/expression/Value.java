/*
 * Token subtype extended by Literal for value tokens.
 */
package expression;

public interface Value extends Token {
}
