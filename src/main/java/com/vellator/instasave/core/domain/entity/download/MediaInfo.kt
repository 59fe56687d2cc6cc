/*
 * Describes one media item of a post for JSON mapping, with its resource variants, optional
 * preview URL, kind, download flag and position.
 */
package com.vellator.instasave.core.domain.entity.download

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty
import content.MediaKind as MediaContentType

/**
 * Field visibility ANY lets Jackson bind the backing fields directly, using the key each
 * JsonProperty names.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@Keep
data class MediaInfo(
    @JsonProperty("instagramId")
    val instagramId: String,
    @JsonProperty("resources")
    val resources: List<MediaResourcesInfo>,
    @JsonProperty("previewUrl")
    val previewUrl: String?,
    @JsonProperty("contentType")
    val contentType: MediaContentType,
    @JsonProperty("isDownloaded")
    val isDownloaded: Boolean,
    @JsonProperty("position")
    val position: Int
)
