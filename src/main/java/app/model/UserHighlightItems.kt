/*
 * Ties a username to its list of LocalMediaInfo highlight items.
 */
package app.model

import media2.LocalMediaInfo

data class UserHighlightItems(val username: String, val items: List<LocalMediaInfo>)
