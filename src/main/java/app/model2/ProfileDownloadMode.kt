package app.model2

/** The profile screen's mode: looking at the profile, or choosing media to save. */
enum class ProfileDownloadMode {
    VIEW,
    DOWNLOAD,
}

// The profile and its header under the names the profile screen's files give them.
typealias Profile = FullProfileInfo
