package com.vellator.instasave.services.download.media.entity

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Root of the download payload, holding the list parsed from the "posts" key.
 */
@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
internal data class DownloadInfo(
    @JsonProperty("posts") val posts: List<PostInfo>
)
