package helpmenu

import menu.MenuType

/**
 * As a data class, two items with an equal type compare equal.
 */
data class HelpMenuItem(
    val type: MenuType
)
