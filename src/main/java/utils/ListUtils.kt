package utils

// The toString helpers of the model classes.
object ListUtils {
    @JvmStatic
    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** The row of an item kind for the model, as util.ListUtils.matches makes it. */
    @JvmStatic
    fun checkParameter(configs: List<*>, name: String, model: Any?) = util.ListUtils.matches(configs, name, model)
}
