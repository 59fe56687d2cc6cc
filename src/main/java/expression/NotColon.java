/*
 * Singleton symbol printed "!:", a Symbol but not an operator.
 */
package expression;

public final class NotColon
implements Symbol {

    public static final NotColon INSTANCE = new NotColon();

    public final String toString() { return "!:"; }
}
