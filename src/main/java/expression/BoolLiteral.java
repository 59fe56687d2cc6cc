package expression;

import text.ListHashCombiner;

public final class BoolLiteral
implements Literal {

    public final boolean value;

    public BoolLiteral(boolean value) {
        this.value = value;
    }

    public final boolean equals(Object o) {
        // Null and objects of any other class are unequal.
        if (o instanceof BoolLiteral) {
            return this.value == ((BoolLiteral) o).value;
        }
        return false;
    }

    public final int hashCode() {
        boolean bool = this.value;
        return (bool) ? 1 : 0;
    }

    public final String toString() {
        return ListHashCombiner.appendClosing(new StringBuilder("Bool(value="), this.value, ')');
    }
}
