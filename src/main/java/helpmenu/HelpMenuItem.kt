package helpmenu

import menu.MenuType

/**
 * As a data class, two items with an equal type compare equal.
 */
data class HelpMenuItem(
    val type: MenuType
) {
    // The row shows the topic's title, and a click hands on the topic.
    val title: Int get() = type.title
    val helpType: MenuType get() = type
}
