package errors

/** What an error page of the media viewer tells: why a media file was not saved. */
typealias MessageErrorType = DownloadError
