/*
 * Supplies UNKNOWN_ERROR as a fixed default error type on every call.
 */
package app.media4

import app.result.ErrorType

object UnknownErrorProvider : () -> ErrorType {

    override operator fun invoke(): ErrorType {
        val result = ErrorType.UNKNOWN_ERROR
        return result
    }
}
