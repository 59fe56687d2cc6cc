package app.model2

import app.media.MediaType

/**
 * Equality is still generated over all four fields; only hash and text are overridden.
 */
data class DownloadPostInfo(
    val url: String,
    val caption: String,
    val media: List<*>,
    val postType: MediaType
) {
    // Hash and text list media before caption, unlike the constructor order
    override fun hashCode(): Int =
        ((url.hashCode() * 31 + media.hashCode()) * 31 + caption.hashCode()) * 31 + postType.hashCode()

    override fun toString(): String =
        "DownloadPostInfo(url=$url, media=$media, caption=$caption, postType=$postType)"
}
