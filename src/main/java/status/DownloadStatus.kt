package status

/**
 * Where a listed download stands. The list picks each row's kind by this order
 * (DownloadViewModel.submitItems): the two running steps show no stored row.
 */
enum class DownloadStatus {
    DOWNLOADING_INFO,
    DOWNLOADING_MEDIA,
    DOWNLOAD_INFO_ERROR,
    DOWNLOAD_MEDIA_ERROR,
    DOWNLOAD_SUCCESS,
    DELETED,
}
