/*
 * Jackson binds an "items" JSON array of strings to this list, and @Keep keeps the class through
 * code shrinking.
 */
package com.vellator.instasave.services.download.info.entity

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
internal data class Urls(@JsonProperty("items") val items: List<String>)
