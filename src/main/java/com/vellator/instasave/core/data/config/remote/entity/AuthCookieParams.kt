/*
 * Jackson-mapped holder for the "params" JSON field, a list of string lists, kept by @Keep during
 * shrinking.
 */
package com.vellator.instasave.core.data.config.remote.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@Keep
data class AuthCookieParams(
    @JsonProperty("params")
    val params: List<List<String>>
)
