package app.model2

/** The media viewer's name for a profile to open. */
typealias ItemModel = profile.ProfileRequest
