package ii

/** Kotlin's string helpers under the names the code calls. */
object g_2 {
    /** substringAfter: the text after the first delimiter, or missing when there is none. */
    @JvmStatic
    fun E0(text: String, delimiter: String, missing: String) = text.substringAfter(delimiter, missing)

    /** substringBefore: the text before the first delimiter, or missing when there is none. */
    @JvmStatic
    fun I0(text: String, delimiter: String, missing: String) = text.substringBefore(delimiter, missing)
}
