package apiresult

// The request results under the names the profile search imports.

typealias SuccessResult = app.result.SuccessResult

typealias ErrorResult = app.result.ErrorResult

typealias ErrorType = app.result.ErrorType
