package strings

/** Kotlin's CharSequence.contains, for the Java code that calls it so. */
object StringUtils {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean) = text.contains(other, ignoreCase)
}
