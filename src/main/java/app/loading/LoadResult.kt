package app.loading

typealias LoadResult = app.media.LoadResult
