/*
 * Singleton equality operator printed "==", grouped with NotEqual.
 */
package expression;

public final class Equal
implements EqualityOperator {

    public static final Equal INSTANCE = new Equal();

    public final String toString() { return "=="; }
}
