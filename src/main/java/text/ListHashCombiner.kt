package text

// The toString helpers of the model classes.
object ListHashCombiner {
    @JvmStatic
    fun appendInt(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
