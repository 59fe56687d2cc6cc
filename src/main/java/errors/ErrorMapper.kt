package errors

import app.errors.ErrorMessageMapper

/** Turns a failed load into the error a row shows, with a button to try again. */
class ErrorMapper {
    fun map(error: Throwable?) = ErrorMessageMapper(25).map(error)
}
