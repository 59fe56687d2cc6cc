/*
 * Models one post for JSON: its URL, author username, caption, type and media list.
 */
package com.vellator.instasave.core.domain.entity.download

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty
import app.media.MediaType as PostType

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@Keep
data class PostInfo(
    @JsonProperty("url")
    val url: String,
    @JsonProperty("username")
    val username: String,
    @JsonProperty("media")
    val media: List<MediaInfo>,
    @JsonProperty("caption")
    val caption: String,
    @JsonProperty("type")
    val type: PostType
) {
    /**
     * Returns a new PostInfo that keeps url, username, caption and type but takes the given media
     * list, as copy(media = media) would.
     */
    fun clone(
        media: List<MediaInfo>
    ): PostInfo = PostInfo(url, username, media, caption, type)
}
