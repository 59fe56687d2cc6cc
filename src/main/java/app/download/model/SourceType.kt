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

/** A user's stories: the filter carries them when they came along, else the user's id to load them by. */
class StoriesSource(val username: String, val filter: ProfileFilter) : SourceType() {
    val payload: ProfileFilter get() = filter
}

class ProfileFilter(val media: List<MediaEntity>? = null, val profileId: String? = null) : Serializable {
    val userId: String? get() = profileId
}

/** A highlight: its id, its owner and its title, which the viewer shows as the caption. */
class HighlightsSource(val collectionId: String, val username: String, val title: String?) : SourceType() {
    val id: String get() = collectionId
    val caption: String? get() = title
}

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
