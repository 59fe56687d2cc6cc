package actions

/**
 * The buttons of an error: on the viewer's error page and its error panel, and on a failed
 * download's row (HandleActionJob acts on those).
 */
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
    DETAILS,
    CAPTION,
    COPY_URL,
    CHECK_PROFILE,
    // The profile search's error buttons (app/search/ActionDispatchCoroutine).
    NETWORK_ERROR_REPORT,
    OPEN,
    LOGOUT,
    REPEAT,
    ERROR,
}
