package app.download.model

// The profile screen's arguments, mode and selections under the names its view model uses.
typealias ItemModel = app.model2.ItemModel

typealias Profile = app.model2.FullProfileInfo

typealias UsernameItem = app.model2.ShortProfileInfo

typealias ProfileDownloadMode = app.model2.ProfileDownloadMode

typealias ProfilePhotoAction = app.profile.model.ProfilePhotoAction

typealias ProfileVideoAction = app.profile.model.ProfileVideoAction

typealias ProfileCarouselAction = app.profile.model.ProfileCarouselAction
