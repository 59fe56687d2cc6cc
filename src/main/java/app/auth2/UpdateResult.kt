package app.auth2

import app.result.ErrorType

/** What a RequestManager chain answers when none of its requests gave a usable result. */
enum class UpdateResult(private val error: () -> ErrorType) : () -> ErrorType {
    MAIN(ErrorResultProvider.unknownErrorDefault),
    UNAUTH(ErrorResultProvider.unknownErrorFirst),
    FULL(ErrorResultProvider.needLoginError),
    LIMITED(ErrorResultProvider.unknownErrorLast);

    override fun invoke(): ErrorType = error()
}
