package app.api.model

import com.vellator.instasave.core.domain.entity.media.common.MediaEntity

// What the post, stories and highlight requests load for the media viewer.

class PostData(val media: List<MediaEntity>, val username: String, val caption: String?)

/** A user's stories, as the stories repository loads them (StoriesRepository.loadStories). */
typealias StoriesData = app.model.UserStories

val StoriesData.media: List<MediaEntity> get() = stories

class HighlightData(val media: List<MediaEntity>, val username: String, val caption: String?)
