/*
 * Immutable display state for one post row: its thumbnail path, media type and code, media count,
 * which of the progress, done, error, cancel and type indicators show, and the source post.
 * Equality and copy come from the data class over all ten fields.
 */
package post

import androidx.loader.content.Ehcy.kRbDYGSFXWFC
import com.mbridge.msdk.video.dynview.widget.messages.ZtIkmyvq
import media.MediaType

data class PostItem(
    val thumbnailPath: String?,
    val postType: MediaType,
    val postTypeCode: Int,
    val countAllMedia: Int,
    val isProgressVisible: Boolean,
    val isDoneVisible: Boolean,
    val isErrorVisible: Boolean,
    val isCancelVisible: Boolean,
    val isPostTypeVisible: Boolean,
    val sharedItem: PostSource
) {

    /**
     * The labels before postTypeCode and isDoneVisible come from imported constants; the rest are
     * literals.
     */
    override fun toString(): String =
        "PostItem(thumbnailPath=" + thumbnailPath + ", postType=" + postType + ZtIkmyvq.TMDhDZIYvFYKlvx +
            postTypeCode + ", countAllMedia=" + countAllMedia + ", isProgressVisible=" + isProgressVisible +
            kRbDYGSFXWFC.oZcfGDeRYN + isDoneVisible + ", isErrorVisible=" + isErrorVisible +
            ", isCancelVisible=" + isCancelVisible + ", isPostTypeVisible=" + isPostTypeVisible +
            ", sharedItem=" + sharedItem + ")"
}
