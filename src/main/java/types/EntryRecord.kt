package types

/** A row of the last-downloaded profiles as the mapper of kind 19 reads it. */
data class EntryRecord(val id: Long, val url: String?, val parent: String?, val name: String?, val description: String?)
