/*
 * Serializable description of one media item in a post: its id, preview, file resources, kind,
 * position and optional thumbnails. The url, variants and type properties return id,
 * mediaResources and contentType unchanged, so both sets of names read the same data.
 */
package media2

import content.MediaKind
import resource.MediaResource
import java.io.Serializable

data class LocalMediaInfo(
    val id: String,
    val previewUrl: String?,
    val mediaResources: List<MediaResource>,
    val contentType: MediaKind,
    val position: Int,
    val thumbnailResources: List<MediaResource>?
) : Serializable {

    // The names the media viewer reads: the media's id, its files and its kind.
    val url: String get() = id
    val variants: List<MediaResource> get() = mediaResources
    val type: MediaKind get() = contentType

    /**
     * The text is labelled NetworkMedia, not LocalMediaInfo, so logs show that name.
     */
    override fun toString(): String =
        "NetworkMedia(id=" + id + ", previewUrl=" + previewUrl + ", mediaResources=" + mediaResources +
            ", contentType=" + contentType + ", position=" + position + ", thumbnailResources=" +
            thumbnailResources + ")"
}
