package app.account

// The profile pages' argument and mode under the names the posts tab uses.
typealias Profile = app.model2.FullProfileInfo

typealias ProfileDownloadMode = app.model2.ProfileDownloadMode
