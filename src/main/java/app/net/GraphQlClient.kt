package app.net

import app.http.HttpMethod
import app.request.RequestFlag
import app.requests.GraphQlRequest
import app.requests.ProfileMarksRequest
import app.requests.ProfilePostsRequest
import app.requests.ProfileReelsRequest
import app.requests.StoriesRequest
import app.util2.HttpClient
import app.util2.StateCell
import kotlinx.coroutines.flow.MutableStateFlow
import network.RawResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * The client of the photo-sharing service: its GraphQL queries and its web pages, each sent with
 * the cookie the caller hands in. Every call returns the RawResponse the response creators read.
 */
class GraphQlClient(val kind: Int) {
    val httpClient = HttpClient(StateCell(3, null))
    val holder get() = httpClient
    val http get() = httpClient

    /** Raised while one of this client's requests runs. */
    val busy = MutableStateFlow(false)
    val uiState get() = busy
    val requestFlag get() = busy
    val verbose get() = busy

    fun postGraphQl(
        command: String,
        token: String?,
        body: GraphQlRequest,
        containerEntity: List<RequestFlag>,
        targetEntityId: String?,
    ): RawResponse = httpClient.request(
        command,
        GRAPHQL_URL,
        containerEntity,
        HttpMethod.POST,
        mapOf(
            "Cookie" to token,
            "X-CSRFToken" to sanitizeToken(token),
            "X-FB-Friendly-Name" to command,
            "Content-Type" to "application/x-www-form-urlencoded",
        ),
        body.toConfig(),
        busy = busy,
    )

    fun fetchPostWithToken(
        command: String,
        token: String?,
        body: GraphQlRequest,
        containerEntity: List<RequestFlag>,
        targetEntityId: String?,
    ) = postGraphQl(command, token, body, containerEntity, targetEntityId)

    fun sendQuery(
        command: String,
        token: String?,
        body: GraphQlRequest,
        containerEntity: List<RequestFlag>,
        targetEntityId: String?,
    ) = postGraphQl(command, token, body, containerEntity, targetEntityId)

    // The stored query documents of the profile pages are not in the app: their doc_id goes out
    // empty, and the query is told by its variables.

    /** One page of a profile's posts. */
    fun fetchUserReels(
        command: String,
        token: String?,
        username: String,
        cursor: String?,
        session: String?,
        pageSize: Int,
    ) = profilePage(command, token, "username", username, cursor, pageSize) { ProfilePostsRequest(session, it, "") }

    /** One page of the posts a profile is tagged in. */
    fun fetchUserClips(
        command: String,
        token: String?,
        userId: String,
        cursor: String?,
        session: String?,
        pageSize: Int,
    ) = profilePage(command, token, "user_id", userId, cursor, pageSize) { ProfileMarksRequest(session, it, "") }

    /** One page of a profile's reels. */
    fun fetchUserFeed(
        command: String,
        token: String?,
        userId: String,
        joinChallengeToken: String?,
        cmd: String?,
        limit: Int,
    ) = profilePage(command, token, "target_user_id", userId, joinChallengeToken, limit) { ProfileReelsRequest(cmd, it, "") }

    /** The profile's public info: its highlights and whether it has a story now. */
    fun fetchRelatedUsers(command: String, postId: String?, userName: String) =
        getPage(command, postId, "$HOST/api/v1/users/web_profile_info/?username=$userName")

    /** The profile's public info asked without a login. */
    fun lookup(command: String, token: String?, username: String) = fetchRelatedUsers(command, token, username)

    /** The stories of one reel id. */
    fun fetchById(token: String?, id: String) = postGraphQl(
        "storiesById",
        token,
        StoriesRequest(null, JSONObject().put("reel_ids_arr", JSONArray().put(id)).toString()),
        PROFILE_FLAGS,
        id,
    )

    /** The profile page. */
    fun fetchProfileInfo(command: String, token: String?, username: String) =
        getPage(command, token, "$HOST/$username/")

    /** A page of the service by its address. */
    fun fetchReelsTray(command: String, token: String?, url: String) = getPage(command, token, url)

    fun getHighlightInfoByUrl(command: String, token: String?, url: String) = getPage(command, token, url)

    private fun getPage(command: String, token: String?, url: String) = httpClient.request(
        command,
        url,
        PROFILE_FLAGS,
        HttpMethod.GET,
        mapOf("Cookie" to token, "X-CSRFToken" to sanitizeToken(token)),
        busy = busy,
    )

    private fun profilePage(
        command: String,
        cookie: String?,
        key: String,
        value: String,
        cursor: String?,
        pageSize: Int,
        request: (String) -> GraphQlRequest,
    ): RawResponse {
        val variables = JSONObject().put(key, value).put("first", pageSize).put("after", cursor ?: JSONObject.NULL)
        return postGraphQl(command, cookie, request(variables.toString()), PROFILE_FLAGS, value)
    }

    companion object {
        const val HOST = "https://www.instagram.com"
        const val GRAPHQL_URL = "$HOST/graphql/query"
        private val PROFILE_FLAGS = listOf(RequestFlag.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE)

        /** The csrftoken the service set in the cookie, which it wants back as a header. */
        @JvmStatic
        fun sanitizeToken(cookie: String?): String =
            cookie?.split(";")
                ?.map { it.trim() }
                ?.firstOrNull { it.startsWith("csrftoken=") }
                ?.substringAfter("=")
                ?: ""

        @JvmStatic
        fun extractCsrfToken(cookie: String?) = sanitizeToken(cookie)

        @JvmStatic
        fun expectMaskedToken(cookie: String?) = sanitizeToken(cookie)
    }
}
