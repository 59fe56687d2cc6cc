/*
 * One resource of a media item: a URL with its width and height as integers, which Jackson binds
 * through the named constructor parameters.
 */
package com.vellator.instasave.services.download.media.entity

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
internal data class MediaResourcesInfo(
    @JsonProperty("url") val url: String,
    @JsonProperty("width") val width: Int,
    @JsonProperty("height") val height: Int
)
