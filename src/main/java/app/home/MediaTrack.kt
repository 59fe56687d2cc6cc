package app.home

/** The overview's name for the error a row shows. */
typealias MediaTrack = errors.ErrorInfo
