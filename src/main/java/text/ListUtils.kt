package text

object ListUtils {
    /** Ends a toString: the flag, then the closing text. */
    @JvmStatic
    fun appendFlag(builder: StringBuilder, flag: Boolean, end: String): String = builder.append(flag).append(end).toString()
}
