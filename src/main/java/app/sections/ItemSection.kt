package app.sections

/** One page of a profile's list: where the next page starts, the items and whether it exists. */
open class ItemSection(val endCursor: String?, val items: ArrayList<*>, val hasNextPage: Boolean)
