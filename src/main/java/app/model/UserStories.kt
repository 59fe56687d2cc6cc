/*
 * Ties a username to an ordered list of LocalMediaInfo stories.
 */
package app.model

import media2.LocalMediaInfo

data class UserStories(val username: String, val stories: List<LocalMediaInfo>)
