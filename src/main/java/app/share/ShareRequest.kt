package app.share

/** The view model's name for the share screen's argument. */
typealias ShareRequest = model.ShareMediaInfo
