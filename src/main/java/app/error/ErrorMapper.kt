package app.error

import app.result.ErrorResult
import app.result.ErrorType

/** The message (a string resource) of a request's error, as the screens show it. */
class ErrorMapper(val kind: Int = 0) {

    // The service's errors have the names the downloads' errors have; a network failure is an
    // unknown one there.
    fun map(type: ErrorType): Int =
        com.bumptech.glide.c_2.D0(errors.ErrorType.entries.firstOrNull { it.name == type.name } ?: errors.ErrorType.UNKNOWN_ERROR)

    fun map(result: ErrorResult): Int = map(result.type)
}
