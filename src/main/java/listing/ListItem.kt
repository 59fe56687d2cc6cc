package listing

/** A profile the search found: its id, name, full name and picture. */
data class ListItem(val id: String, val title: String, val subtitle: String, val avatarUrl: String)
