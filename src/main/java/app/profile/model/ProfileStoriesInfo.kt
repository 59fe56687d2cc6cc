/*
 * Groups highlights with stories; the hasStories flag is stored separately from the nullable
 * stories list.
 */
package app.profile.model

import media2.LocalMediaInfo as ProfileStory

data class ProfileStoriesInfo(
	val highlights: List<ProfileHighlight>,
	val stories: List<ProfileStory>?,
	val hasStories: Boolean
)
