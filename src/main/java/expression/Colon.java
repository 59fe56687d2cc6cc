/*
 * Singleton symbol printed ":", distinct from NotColon "!:".
 */
package expression;

public final class Colon
implements Symbol {

    public static final Colon INSTANCE = new Colon();

    public final String toString() { return ":"; }
}
