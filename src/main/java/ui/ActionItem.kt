package ui

/** The buttons of the profile search's errors. */
typealias ActionItem = actions.ActionItem
