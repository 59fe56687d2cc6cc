package app.profile.model

/**
 * stories may be null, but highlights is always a non-null list.
 */
data class ProfileStoriesInfo(
	val hasStories: Boolean,
	val highlights: List<ProfileHighlight>,
	val stories: List<ProfileStory>?
)
