package app.download3

/** Which worker a running download is in. */
enum class DownloadStatus {
    DOWNLOAD_INFO,
    DOWNLOAD_MEDIA,
}

/** A running download's state: working, or waiting to reach the server again. */
enum class EntryUpdate {
    DOWNLOAD,
    RESTORE,
}
