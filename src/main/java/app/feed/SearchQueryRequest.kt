package app.feed

import android.support.v4.media.session.Base64Utils
import app.requests.SearchRequest
import org.json.JSONObject

/**
 * Sends a top search query.
 */
class SearchQueryRequest(private val api: ApiClient, private val query: String) {

    suspend fun run(): Any? {
        val client = api.graphQlClient
        val token = Base64Utils.decode("Z2V0VW5hdXRoU2VhcmNoSnNvbg==")

        // The query is quoted as a JSON string so that quotes or backslashes in it stay inside the value.
        val searchData =
            "{\"data\":{\"context\":\"blended\",\"include_reel\":\"true\",\"query\":" +
                    JSONObject.quote(query) +
                    ",\"rank_token\":\"\",\"search_surface\":\"web_top_search\"},\"hasQuery\":true}"

        val request = SearchRequest(null, searchData)

        return client.sendQuery(token, null, request, emptyList(), query)
    }
}
