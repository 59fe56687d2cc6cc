package app.media.state

typealias PageInfo = app.media.model.PageInfo

typealias LoadState = app.media.model.LoadState

/** The pages once loaded, each with its own choice. */
class SelectionState(pages: List<*>, position: Int = -1) : LoadState(pages, position)
