package actions

/** The media viewer's name for the error its panel shows. */
typealias MediaTrack = errors.ErrorInfo
