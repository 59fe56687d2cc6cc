package actions

/** The buttons of an error: on the viewer's error page and its error panel. */
enum class ActionItem {
    REFRESH,
    RETRY,
    CANCEL,
    DELETE,
    DOWNLOAD,
    OPEN_BROWSER,
    COMPLETE,
    REAUTHORIZATION,
    AUTHORIZATION,
    PASS_CAPTCHA,
}
