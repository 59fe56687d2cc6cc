package app.media.state

/** One media of a post and whether it is saved on the device. */
data class MediaState(val instagramId: String, val active: Boolean) {
    val selected get() = active
}
