/*
 * Each helper appends a value, then its suffix, and returns the builder's whole text.
 */
package text

// The toString helpers of the model classes.
object ListHashCombiner {
    @JvmStatic
    fun appendInt(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * Example: true and ')' append "true)".
     */
    @JvmStatic
    fun appendClosing(builder: StringBuilder, value: Boolean, suffix: Char): String =
        builder.append(value).append(suffix).toString()
}
