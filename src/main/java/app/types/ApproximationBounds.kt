/*
 * Holds a lower and an upper value of one covariant type, with equality, hash and text built from
 * both.
 */
package app.types

public class ApproximationBounds<out T>(
    public val lower: T,
    public val upper: T
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApproximationBounds<*>) return false
        if (lower != other.lower) return false
        if (upper != other.upper) return false

        return true
    }

    override fun hashCode(): Int {
        // Null bounds hash as 0; for example, lower hash 1 and upper hash 2 give 31 * 1 + 2 = 33.
        var result = lower?.hashCode() ?: 0
        result = 31 * result + (upper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ApproximationBounds(lower=$lower, upper=$upper)"
}
