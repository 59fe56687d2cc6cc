package app.result

// The media viewer's names for a request's outcome.
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias RequestSuccess<T> = SuccessResult

typealias RequestFailure = ErrorResult
