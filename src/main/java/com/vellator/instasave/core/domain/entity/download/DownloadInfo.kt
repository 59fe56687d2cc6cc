/*
 * Holds the list of posts that Jackson reads from or writes to under the JSON key "posts".
 */
package com.vellator.instasave.core.domain.entity.download

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@Keep
data class DownloadInfo(
    @JsonProperty("posts")
    val posts: List<PostInfo>
)
