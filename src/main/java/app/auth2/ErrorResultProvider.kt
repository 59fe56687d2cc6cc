/*
 * A callable that returns a fixed ErrorType picked by its case index: only index 2 gives
 * NEED_LOGIN_ERROR, and every other index, negatives included, gives UNKNOWN_ERROR.
 */
package app.auth2

import app.result.ErrorType

class ErrorResultProvider(private val caseIndex: Int) : () -> ErrorType {

    override fun invoke(): ErrorType {
        return when (caseIndex) {
            0 -> ErrorType.UNKNOWN_ERROR
            1 -> ErrorType.UNKNOWN_ERROR
            2 -> ErrorType.NEED_LOGIN_ERROR
            else -> ErrorType.UNKNOWN_ERROR
        }
    }

    /**
     * Shared instances for indexes 0 to 3; three of the four yield UNKNOWN_ERROR.
     */
    companion object {
        @JvmField
        val unknownErrorDefault = ErrorResultProvider(0)
        @JvmField
        val unknownErrorFirst = ErrorResultProvider(1)
        @JvmField
        val needLoginError = ErrorResultProvider(2)
        @JvmField
        val unknownErrorLast = ErrorResultProvider(3)
    }
}
