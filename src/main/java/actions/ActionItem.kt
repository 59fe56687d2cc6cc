package actions

/** What a failed download's row offers; each is one button (HandleActionJob acts on them). */
enum class ActionItem {
    DOWNLOAD,
    DETAILS,
    CAPTION,
    COPY_URL,
    CHECK_PROFILE,
    CANCEL,
    RETRY,
}
