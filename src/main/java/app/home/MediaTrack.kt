package app.home

/** The home feed's name for the error a failed post's row shows. */
typealias MediaTrack = errors.ErrorInfo
