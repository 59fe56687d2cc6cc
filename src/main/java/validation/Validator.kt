package validation

import app.request.RequestOptions
import app.request.RequestState
import app.request.ResponseInfo
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import kotlinx.coroutines.CancellationException

/**
 * Runs the request strategies of a repository (RequestOptions: a request, the check of its result
 * and a tag) and picks the outcome among their results.
 */
object Validator {

    fun isValid(result: Any?): Boolean = result is SuccessResult

    fun isSuccess(result: Any?): Boolean = isValid(result)

    fun isSuccessful(result: Any?): Boolean = isValid(result)

    /** An answer that a login could change: the request is worth a check of the login. */
    fun requiresAuthCheck(result: Any?): Boolean =
        result is ErrorResult && result.type in AUTH_ERRORS

    /**
     * Runs the strategies in order on one request state, each handed the result before it, and
     * stops after the first whose check says true; a strategy that throws counts as an unknown
     * error. Returns each result that ran with its strategy's tag.
     */
    suspend fun executeAll(tasks: Array<RequestOptions>): List<ResponseInfo> {
        val state = RequestState()
        val executed = ArrayList<ResponseInfo>()
        var previous: ApiResult = ErrorResult(ErrorType.UNKNOWN_ERROR, null, null)
        for (task in tasks) {
            val result = try {
                task.request(state, previous) as? ApiResult ?: ErrorResult(ErrorType.UNKNOWN_ERROR, null, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorResult(ErrorType.UNKNOWN_ERROR, null, e)
            }
            executed.add(ResponseInfo(result, task.tag))
            previous = result
            if (task.condition(state, result) == true) break
        }
        return executed
    }

    /** The first result that passes the check, in the order the strategies ran. */
    fun firstMatching(results: List<ResponseInfo>, check: (ApiResult) -> Boolean): ApiResult =
        results.firstOrNull { check(it.response) }?.response ?: pickResult(results, null)

    /**
     * The tagged strategy's success, else any success, else the tagged strategy's error, else the
     * error pickResult gives.
     */
    fun findTagged(results: List<ResponseInfo>, tag: String, fallback: Any?): ApiResult =
        results.firstOrNull { it.tag == tag && it.response is SuccessResult }?.response
            ?: results.firstOrNull { it.response is SuccessResult }?.response
            ?: results.firstOrNull { it.tag == tag }?.response
            ?: pickResult(results, fallback)

    /**
     * The first success, else the first error that says more than an unknown failure, else the
     * fallback's error (UpdateResult) or an unknown one.
     */
    fun pickResult(results: List<ResponseInfo>, fallback: Any?): ApiResult =
        results.firstOrNull { it.response is SuccessResult }?.response
            ?: pickFallback(results, emptyList())
            ?: ErrorResult((fallback as? () -> Any?)?.invoke() as? ErrorType ?: ErrorType.UNKNOWN_ERROR, null, null)

    /** The error of the first tag in priority order that ran, else the first telling error. */
    fun pickFallback(results: List<ResponseInfo>, tags: List<String>): ApiResult? =
        tags.firstNotNullOfOrNull { tag -> results.firstOrNull { it.tag == tag && it.response is ErrorResult }?.response }
            ?: results.map { it.response }.firstOrNull { it is ErrorResult && it.type != ErrorType.UNKNOWN_ERROR }

    private val AUTH_ERRORS = setOf(
        ErrorType.NEED_LOGIN_ERROR,
        ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR,
        ErrorType.PRIVATE_ACCOUNT_ERROR,
    )
}
