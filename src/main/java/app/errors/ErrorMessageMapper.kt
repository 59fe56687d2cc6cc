package app.errors

import actions.ActionItem
import errors.ErrorInfo
import errors.ErrorType
import java.io.IOException

/** Turns a failed load into the error the media viewer's panel shows, with a button to try again. */
class ErrorMessageMapper(val kind: Int) {

    fun map(error: Throwable?): ErrorInfo {
        val type = if (error is IOException) ErrorType.SERVER_ERROR else ErrorType.UNKNOWN_ERROR
        return ErrorInfo(type, listOf(ActionItem.REFRESH))
    }
}
