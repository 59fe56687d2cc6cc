package download.info

/** Whether every medium of the link was saved before, or only some of them. */
enum class AlreadyDownloadTitle {
    ALREADY_DOWNLOAD_ALL_MEDIA,
    ALREADY_DOWNLOAD_ANY_MEDIA,
}

// The view model and the activity name the same title so.
typealias AlreadyDownloadMediaType = AlreadyDownloadTitle
typealias AlertDialogItemTitle = AlreadyDownloadTitle
