package media

/** A downloadable file of a media, with its size. */
data class MediaResource(val url: String, val size: MediaSize)

data class MediaSize(val width: Int, val height: Int)

// A saved file: its uri, and its path when saved outside MediaStore.
typealias MediaFile = media2.LocalMediaLink
typealias LocalMediaLink = media2.LocalMediaLink

/** Where a saved media goes: pictures, movies or music. */
enum class MediaKind {
    PICTURE,
    VIDEO,
    AUDIO,
}
