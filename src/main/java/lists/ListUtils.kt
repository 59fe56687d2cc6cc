package lists

/** The row of a model, for the overview's item kinds (app/items/ListItemMatcher). */
object ListUtils {
    // The overview's id setters read the model as the row's tag.
    fun checkParameter(configs: List<*>, name: String, model: Any?) =
        util.ListUtils.matches(configs, name, model).also { it.tag = model }
}
