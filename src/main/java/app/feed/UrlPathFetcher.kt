/*
 * Turns a URL's path, trimmed of one slash at each end, into a request path and sends it through
 * HttpClient.request with web user-agent and optional cookie headers.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.useragent.UserAgent
import app.util2.HttpClient
import io.sentry.config.a_2
import java.net.URL
import app.request.RequestFlag

/**
 * Requests data for the path of a URL, optionally sending the loaded cookie.
 */
class UrlPathFetcher(
    private val context: ApiClient,
    private val fetchCookie: Boolean,
    private val url: String
) {
    suspend fun fetch(): Any? {
        val session = context.graphQl
        var cookie: String? = null
        if (fetchCookie) {
            // When fetchCookie is false the cookie stays null and so does the Cookie header value.
            cookie = loadCookie(context)
        }

        var path = URL(url).path
        if (path.first() == '/') {
            path = path.substring(1, path.length)
        }

        if (path.last() == '/') {
            path = path.substring(0, path.length - 1)
        }

        val envKey = b_2.p("Z2V0RW1iZWRDYXB0aW9uZWRQYWdl")
        val validCodes = a_2.o(RequestFlag.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE)
        val reqPath = path + b_2.p("L2VtYmVkL2NhcHRpb25lZA==")
        val headers = mapOf(
            Pair("Cookie", cookie),
            Pair("User-Agent", UserAgent.userAgentWeb)
        )
        
        // The session's holder and busy fields are passed along, and the remaining slots are null.
        return HttpClient.request(
            session.holder, 
            envKey, 
            reqPath, 
            validCodes, 
            null, 
            headers, 
            null, 
            null, 
            session.busy, 
            null, 
            null, 
            1896
        )
    }
}
