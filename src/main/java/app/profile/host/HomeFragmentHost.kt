package app.profile.host

// The screen that hosts the profile's pages.
typealias HomeFragmentHost = app.download.ProfileFragment
