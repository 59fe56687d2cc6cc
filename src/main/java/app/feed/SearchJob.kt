/*
 * Runs a top search for a query through execute as a non-public endpoint. It uses the service gate
 * for retries and ResultMapper(16), and its declared return type allows null.
 */
package app.feed

import android.support.v4.media.session.b_2
import collections.EmptyContainers
import app.builtins.core.ResultMapper
import org.json.JSONObject
import app.requests.SearchRequest
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

suspend fun SearchJob(
    service: ApiClient,
    query: String,
): BaseResponse<SearchResults>? =
    BaseResponseCreator.execute(
        ExecutionOptions(isPublicEndpoint = false, retryStrategy = service.gate),
        ResultMapper(16),
    ) {
        // A fresh token and session id are read on every call. No container entity is sent, and
        // the raw query is also passed as targetEntityId.
        service.graphQl.postGraphQl(
            command = b_2.p("Z2V0U2VhcmNoSnNvbg=="),
            token = service.tokens.getToken(),
            body =
                SearchRequest(
                    session = service.session.getSessionId(),
                    // The query is quoted and escaped as a JSON string value
                    query = """{"data":{"context":"blended","include_reel":"true","query":${JSONObject.quote(query)},"rank_token":"","search_surface":"web_top_search"},"hasQuery":true}""",
                ),
            containerEntity = EmptyContainers.NONE,
            targetEntityId = query,
        )
    }
