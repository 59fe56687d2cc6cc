package local

/** A last-downloaded profile as its list shows it. */
data class LocalItem(val id: Long, val url: String?, val parent: String?, val name: String?, val description: String?)
