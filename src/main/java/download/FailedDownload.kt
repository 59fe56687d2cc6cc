package download

import errors.ErrorType

// A failed post as the activity's error message shows it: its error gives the message's title
// (the kind of failure) and its text.
typealias FailedDownload = DownloadInfo2

val DownloadInfo2.source: ErrorType get() = error!!

val DownloadInfo2.errorType: ErrorType get() = error!!
