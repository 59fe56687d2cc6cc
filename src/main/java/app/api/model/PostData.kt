package app.api.model

import com.vellator.instasave.core.domain.entity.media.common.MediaEntity

// What the post, stories and highlight requests load for the media viewer.

class PostData(val media: List<MediaEntity>, val username: String, val caption: String?)

class StoriesData(val media: List<MediaEntity>, val username: String)

class HighlightData(val media: List<MediaEntity>, val username: String, val caption: String?)
