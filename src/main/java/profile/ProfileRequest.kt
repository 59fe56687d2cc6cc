package profile

/** A request to open the profile of the user with this name: the profile screen's argument. */
typealias ProfileRequest = app.model2.ShortProfileInfo
