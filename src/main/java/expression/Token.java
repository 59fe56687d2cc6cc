package expression;

/**
 * A token of an expression; Symbol, Value and the punctuation classes implement it.
 */
public interface Token {
}
