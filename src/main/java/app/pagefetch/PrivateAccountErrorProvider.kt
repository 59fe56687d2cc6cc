/*
 * Returns PRIVATE_ACCOUNT_ERROR every time it is invoked.
 */
package app.pagefetch

import app.result.ErrorType

object PrivateAccountErrorProvider : () -> ErrorType{
   override fun invoke(): ErrorType {
      return ErrorType.PRIVATE_ACCOUNT_ERROR
   }
}
