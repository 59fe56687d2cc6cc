package errors

/** Why a media file could not be saved; stored by name, in this order (InsertStatementAdapter). */
enum class DownloadError {
    UNKNOWN_ERROR,
    OUT_OF_MEMORY_ERROR,
    NO_MEDIA_ERROR,
    NO_DISC_SPACE_ERROR,
    SERVER_ERROR,
    DOWNLOAD_LOCATION_NOT_FOUND_ERROR,
    TOO_MANY_REQUESTS_ERROR,
    NOT_ACCESS_ERROR,
}
