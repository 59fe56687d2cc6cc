package app.action

/** What an action of a screen asks its view model to do. */
enum class ActionItem {
    REFRESH,
}
