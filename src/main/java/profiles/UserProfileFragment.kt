package profiles

// The profile screen, under the name the overview opens it by.
typealias UserProfileFragment = app.download.ProfileFragment
