package app.data.result

// A page request's outcome under the names the profile page's steps give it.
typealias LoadResult = app.result.ApiResult

typealias LoadSuccess = app.result.SuccessResult
