package app.checks

import util.ListUtils

/** The list check of an item kind, as the help pages' kinds call it: it makes the model's row. */
object ParameterChecks {

    fun checkListParameter(configs: List<*>, name: String, model: Any?) = ListUtils.matches(configs, name, model)
}
