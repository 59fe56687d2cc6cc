/*
 * Function object that always returns the need-login error type.
 */
package app.highlights

import app.result.ErrorType

object NeedLoginErrorProvider : () -> ErrorType {
    override fun invoke(): ErrorType = ErrorType.NEED_LOGIN_ERROR
}
