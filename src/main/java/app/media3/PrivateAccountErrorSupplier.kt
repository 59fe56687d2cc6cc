/*
 * A stateless function object that returns PRIVATE_ACCOUNT_ERROR each time it is invoked.
 */
package app.media3

import app.result.ErrorType

object PrivateAccountErrorSupplier : () -> ErrorType {
    override fun invoke(): ErrorType = ErrorType.PRIVATE_ACCOUNT_ERROR
}
