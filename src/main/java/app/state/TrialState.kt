package app.state

/** The rows of the free-premium offer, in its order: each is a feature premium would open. */
data class TrialState(
    val chooseDownloadLocation: Boolean,
    val overview: Boolean,
    val profileView: Boolean,
    val lastProfiles: Boolean,
    val downloadedMedia: Boolean,
    val collectionDownloadMode: Boolean,
)
