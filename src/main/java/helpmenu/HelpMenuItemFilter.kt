package helpmenu

/**
 * False for null and for anything that is not a HelpMenuItem.
 */
val filterHelpMenuItem: (Any?) -> Boolean = { item: Any? ->
    item is HelpMenuItem
}

// The filter under the name the help menu's row kind uses.
val HelpMenuItemFilter get() = filterHelpMenuItem
