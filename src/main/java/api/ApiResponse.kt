package api

import app.result.ErrorType

/** A lookup's answer as the media worker takes it: the data, or the error's type. */
sealed class ApiResponse

class ApiSuccess<T>(val data: T) : ApiResponse()

class ApiError(val error: ErrorType) : ApiResponse()
