package network

// A failed request and its type, under the names the info worker imports.
typealias ApiFailure = app.result.ErrorResult
typealias ApiErrorType = app.result.ErrorType
