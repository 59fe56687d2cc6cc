package listutil

/** The list checks of the downloads list's row kinds. */
object ListUtils {

    /** The row of a kind for the model, as util.ListUtils.matches makes it. */
    fun checkListArgument(configs: List<*>, name: String, model: Any?) = util.ListUtils.matches(configs, name, model)
}
