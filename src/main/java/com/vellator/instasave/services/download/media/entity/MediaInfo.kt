/*
 * One media item of a post as stored in download JSON. It holds the resources that list URLs with
 * sizes, a preview URL that may be null, the content type, a downloaded flag and an integer
 * position.
 */
package com.vellator.instasave.services.download.media.entity

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

import content.ContentType

@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
internal data class MediaInfo(
    @JsonProperty("instagramId") val instagramId: String,
    @JsonProperty("resources") val resources: List<MediaResourcesInfo>,
    @JsonProperty("previewUrl") val previewUrl: String?,
    @JsonProperty("contentType") val contentType: ContentType,
    @JsonProperty("isDownloaded") val isDownloaded: Boolean,
    @JsonProperty("position") val position: Int
)
