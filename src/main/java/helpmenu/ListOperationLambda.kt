package helpmenu

import utils.ListUtils

/**
 * The cast fails when the second argument is null or not a List.
 */
val lambda: (Any?, Any?) -> Any? = { value, list ->
    ListUtils.checkParameter(list as List<*>, "<anonymous parameter 1>", value)
}

// The list check under the name the help menu's row kind uses.
val ListOperationLambda get() = lambda
