package app.page

// A page of a profile's posts as the page requests answer it.
typealias MediaPage = app.sections.ItemSection

/** Whether a next page follows. */
val MediaPage.flag: Boolean get() = hasNextPage

/** Where the next page starts. */
val MediaPage.cursor: String? get() = endCursor
