/*
 * Builds a GET request for one id and sends it through the GraphQL client's HTTP client. The
 * stored session cookie supplies the Cookie header and, after sanitizing, one of the extra header
 * values. The URL and all remaining header names and values are kept encoded and decoded on every
 * call. The response is returned unchanged.
 */
package app.feed

import android.support.v4.media.session.Base64Utils
import app.request.RequestFlag as ProfileFlag
import app.http.HttpMethod
import app.net.GraphQlClient

/**
 * Requests data for an id using the stored session cookie.
 */
class SessionRequest(private val api: ApiClient, private val id: Long) {

    suspend fun run(): Any? {
        val client = api.graphQlClient

        // The cookie is read once, so the Cookie header and the sanitized header value below
        // always come from the same string.
        val token = api.cookieStore.getCookie()

        // The id is appended as its decimal text, so id 123 ends the URL with "123".
        val withId = Base64Utils.decode("aHR0cHM6Ly9pLmluc3RhZ3JhbS5jb20vYXBpL3YxL2ZlZWQvcmVlbHNfbWVkaWEvP3JlZWxfaWRzPQ==") +
            id.toString()

        // A single flag is handed to the HTTP client with the request.
        val flags = listOf(ProfileFlag.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE)

        // Build headers
        val headerMap = mutableMapOf<String, String>()
        headerMap["Cookie"] = token
        headerMap["Accept"] = Base64Utils.decode("Ki8q")
        headerMap["Sec-Fetch-Dest"] = Base64Utils.decode("ZW1wdHk=")
        headerMap["Sec-Fetch-Mode"] = Base64Utils.decode("Y29ycw==")
        headerMap["Sec-Fetch-Site"] = Base64Utils.decode("c2FtZS1zaXRl")
        // These header names are themselves encoded, so the keys are only known once decoded at
        // runtime.
        headerMap[Base64Utils.decode("eC1hc2JkLWlk")] = Base64Utils.decode("MTk4Mzg3")
        // This value is not the raw cookie but its form after GraphQlClient.sanitizeToken.
        headerMap[Base64Utils.decode("eC1jc3JmdG9rZW4=")] = GraphQlClient.sanitizeToken(token)
        headerMap[Base64Utils.decode("eC1pZy1hcHAtaWQ=")] = Base64Utils.decode("MTIxNzk4MTY0NDg3OTYyOA==")
        headerMap[Base64Utils.decode("eC1pZy13d3ctY2xhaW0=")] = Base64Utils.decode("aG1hYy5BUjBCMDh3WnhLRHllUTkxRjI2RkU5ejUyU2hfS0NZWjVGemh6WW54WUo5bGxuWmk=")
        headerMap[Base64Utils.decode("eC1pbnN0YWdyYW0tYWpheA==")] = Base64Utils.decode("MTAwNjI3NjQwMQ==")

        // The client's busy state is read just before sending and passed along with the request.
        val busy = client.busy
        return client.httpClient.request(
            name = Base64Utils.decode("Z2V0U3Rvcmllc0pzb25PbGQ="),
            url = withId,
            flags = flags,
            method = HttpMethod.GET,
            headers = headerMap,
            busy = busy
        )
    }
}
