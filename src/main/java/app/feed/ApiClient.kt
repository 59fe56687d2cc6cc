package app.feed

import app.mapper.ResponseHandler
import app.model.HighlightInfo
import app.net.GraphQlClient
import app.parser.ResponseParser
import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.settings.DataHelper
import app.util2.SessionConfig
import auth.TokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What the request functions of this package work with: the service's client, the login cookie,
 * the session token, the settings and the retry strategy of each request. The request functions
 * reach each part under several names.
 */
class ApiClient(
    apiClient: GraphQlClient,
    val tokenProvider: TokenProvider,
    val sessionConfig: SessionConfig,
    dao: DataHelper,
    clientProvider: () -> Any,
) {
    val graphQl = apiClient
    val graphQlClient get() = graphQl
    val client get() = graphQl

    val tokens get() = tokenProvider
    val cookieStore get() = tokenProvider

    val session get() = sessionConfig

    val dataHelper = dao

    /** The factory of the retry strategy each request runs with (app/tasks/TaskRunner). */
    val retryCondition = clientProvider
    val provider get() = retryCondition
    val optionsProvider get() = retryCondition
    val sessionCheck get() = retryCondition
    val sessionChecker get() = retryCondition
    val gate get() = retryCondition
    val callback get() = retryCondition
    val cookieProvider get() = retryCondition

    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val ioDispatcher get() = dispatcher

    /**
     * A highlight's id (from its link), its owner's username and, where the page names it, the
     * owner's id (from the highlight's page).
     */
    suspend fun fetchHighlightInfo(pk: String): ApiResult {
        val id = pk.substringAfter("/highlights/", "").substringBefore("/").toLongOrNull()
            ?: return ErrorResult(ErrorType.INVALID_URL_ERROR, null, null)
        val page = object : ResponseParser {
            override suspend fun parseResponse(response: String): Any? = HighlightInfo(
                id, ResponseHandler(18).parseResponse(response) as String,
                runCatching { ResponseHandler(17).parseResponse(response) as Long }.getOrNull(),
            )
        }
        return BaseResponseCreator.execute(ExecutionOptions(false, sessionChecker), page) { HighlightInfoByUrlContinuation(this, pk)() }
    }
}
