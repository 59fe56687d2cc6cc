package app.queue

/** How hard the queue tries a download it starts again: at any cost tries every source. */
enum class DownloadStartPriority {
    DOWNLOAD_AT_ANY_COST,
}
