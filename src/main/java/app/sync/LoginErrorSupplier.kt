/*
 * Stateless singleton supplier that always yields the NEED_LOGIN_ERROR error type.
 */
package app.sync

import app.result.ErrorType

internal object LoginErrorSupplier : Function0<ErrorType> {
    override fun invoke(): ErrorType = ErrorType.NEED_LOGIN_ERROR
}
