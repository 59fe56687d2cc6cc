/*
 * A post in a download: its URL, username, media list, caption and type, bound by Jackson from the
 * stored JSON.
 */
package com.vellator.instasave.services.download.media.entity

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

import post.PostType

@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
internal data class PostInfo(
    @JsonProperty("url") val url: String,
    @JsonProperty("username") val username: String,
    @JsonProperty("media") val media: List<MediaInfo>,
    @JsonProperty("caption") val caption: String,
    @JsonProperty("type") val type: PostType,
) {
    /**
     * Copies every field except media, which the caller supplies; the data class's copy(media =
     * media) gives the same result.
     */
    fun clone(media: List<MediaInfo>): PostInfo {
        return PostInfo(
            url = url,
            username = username,
            media = media,
            caption = caption,
            type = type
        )
    }
}
