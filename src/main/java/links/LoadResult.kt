package links

typealias LoadResult = app.media.LoadResult
