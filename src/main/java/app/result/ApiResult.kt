package app.result

/**
 * The outcome of one request to the web service or a downloader site: the parsed model, or the
 * error type the response creators classified.
 */
sealed class ApiResult {
    /** The parsed model of a success; an error carries none. */
    open val data: Any? get() = null

    /** The failure behind an error; a success carries none. */
    open val error: Throwable? get() = null

    fun dataOrNull(): Any? = data

    fun orNull(): Any? = data

    fun value(): Any? = data

    @Suppress("UNCHECKED_CAST")
    fun <T> data(): T = data as T
}

/**
 * The second value is the session's expiry date for the service's requests; the post chain puts
 * its eligibility flag there instead.
 */
class SuccessResult(model: Any?, val sessionTimeoutDate: Any? = null) : ApiResult() {
    override val data: Any? = model
}

class ErrorResult(resultType: ErrorType, message: String?, val throwable: Throwable?) : ApiResult() {
    val type: ErrorType = resultType

    /** The response body that failed, when there was one. */
    val body: String? = message

    override val error: Throwable? get() = throwable
}

/**
 * The order follows the names the download tables store (app/download/dao/PostInfoDao); a network
 * failure is never stored.
 */
enum class ErrorType {
    UNKNOWN_ERROR,
    INVALID_URL_ERROR,
    UNSUPPORTED_URL_ERROR,
    PRIVATE_ACCOUNT_ERROR,
    NEED_LOGIN_ERROR,
    NEED_SUBSCRIBED_ACCOUNT_ERROR,
    NEED_LOGIN_FOR_STORIES_ERROR,
    NOT_FOUND_ERROR,
    NO_MEDIA_ERROR,
    RESTRICTED_MEDIA_AGE_ERROR,
    RESTRICTED_MEDIA_COUNTRY_ERROR,
    RESTRICTED_MEDIA_NEED_LOGIN_ERROR,
    SERVER_ERROR,
    CAPTCHA_ERROR,
    TOO_MANY_REQUESTS_ERROR,
    INVALIDATE_SESSION_ERROR,
    NETWORK_ERROR,
}
