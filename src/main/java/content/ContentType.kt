package content

// A media file's kind under the name the media worker imports.
typealias ContentType = MediaKind

/** Which resource of a media to save first: the largest, a middle one, or the smallest. */
enum class PictureQuality {
    HIGH,
    MEDIUM,
    LOW,
}
