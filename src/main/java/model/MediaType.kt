package model

/** The kind of a saved media file, in the order of media.MediaKind. */
enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
}
