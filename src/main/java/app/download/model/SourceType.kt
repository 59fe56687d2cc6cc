package app.download.model

import app.media.MediaType
import com.vellator.instasave.core.domain.entity.media.common.MediaEntity
import java.io.Serializable

/**
 * What the media viewer shows (its ARG_MEDIA_INFO argument): a post with its media, a clip, a
 * user's stories, a highlight or a profile picture from the service, or a post saved on the device.
 */
sealed class SourceType : Serializable {
    /** The kind of post, when the source knows it before loading. */
    open val type: MediaType get() = MediaType.UNKNOWN
}

class PostSource(
    val shortcode: String,
    val media: List<MediaEntity>,
    val selectedIndex: Int,
    val username: String,
    val caption: String?,
) : SourceType()

class ClipSource(val shortcode: String) : SourceType()

/** The payload carries the stories when they came with it, else the user id to load them by. */
class StoriesSource(val username: String, val payload: StoriesPayload) : SourceType()

class StoriesPayload(val media: List<MediaEntity>?, val userId: String?) : Serializable

class HighlightsSource(val id: String, val username: String, val caption: String?) : SourceType()

class ProfileSource(val username: String) : SourceType()

/** A saved post: its Post row's id, its link, its preview file, author, caption and kind. */
class LoadResult(
    val id: Long,
    val url: String,
    val previewPath: String?,
    val username: String,
    val caption: String?,
    override val type: MediaType,
) : SourceType()
