package content

/** The buttons of an overview error row. */
typealias ActionItem = actions.ActionItem
