package app.download.settings

/** What a link to a post with several media does: ask, let the user choose, or save them all. */
enum class DownloadMediaMode {
    ASK,
    CHOOSE,
    DOWNLOAD_ALL,
}
