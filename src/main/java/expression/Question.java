/*
 * Singleton Question symbol printed "?", a Symbol but not an operator.
 */
package expression;

public final class Question
implements Symbol {

    public static final Question INSTANCE = new Question();

    @Override
    public final String toString() { return "?"; }
}
