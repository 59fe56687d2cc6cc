package content

/** The kind of one media file of a post or story. */
enum class MediaKind {
    PHOTO,
    VIDEO,
    AUDIO,
}
