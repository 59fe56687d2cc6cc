package app.profile

// The profile screen, under the name the overview opens it by.
typealias ProfileDetailsFragment = app.download.ProfileFragment
