/*
 * Carries one media resource's URL with its width and height for JSON mapping.
 */
package com.vellator.instasave.core.domain.entity.download

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson maps each field by its JsonProperty key.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@Keep
data class MediaResourcesInfo(
    @JsonProperty("url")
    val url: String,
    @JsonProperty("width")
    val width: Int,
    @JsonProperty("height")
    val height: Int
)
