package app.api.profile

/** A profile's picture, as the profile request loads it (RequestManager.fetchMain). */
typealias ProfileData = app.profile.model.ProfilePicHd
