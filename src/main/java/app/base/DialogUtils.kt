package app.base

import app.http.HttpMethod
import app.http.Response
import app.request.ApiRequest
import app.util2.StateCell
import kotlinx.coroutines.CancellationException
import org.jsoup.HttpStatusException

/**
 * Base of the clients of the downloader sites: each keeps its own cookies, runs a request at once
 * and hands its answer, or its failure, to the response creators as an ApiRequest.
 */
open class DialogUtils(val kind: Int) {
    val cookieCell = StateCell(3, null)

    /** The tag names what was asked for (a username, say); it stays with the caller. */
    fun request(id: String, uri: String, tag: String?, block: () -> Response): ApiRequest =
        try {
            val response = block()
            ApiRequest(response.body, uri, id, emptyList(), response.statusCode, response.statusMessage, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val status = e as? HttpStatusException
            ApiRequest(null, uri, id, emptyList(), status?.statusCode, status?.message, e)
        }

    fun request(
        eventTag: String,
        url: String,
        method: HttpMethod,
        headers: Map<String, String>? = null,
        body: Map<String, String>? = null,
    ): ApiRequest = request(eventTag, url, null) { fetch(url, method, headers, body) }

    /** A GET of the address the block names, run as request does. */
    fun retryRequest(id: String, uri: String, tag: String?, target: () -> String): ApiRequest =
        request(id, uri, tag) { fetch(target(), null) }

    fun fetch(uri: String, method: HttpMethod, headers: Map<String, String>?, body: Map<String, String>?): Response =
        StateCell.request(cookieCell, uri, method, headers, body, null, true, null, 0).first

    /** A GET; the flag says whether redirects are followed. */
    fun fetch(uri: String, headers: Map<String, String>?, followRedirects: Boolean = true): Response =
        StateCell.request(cookieCell, uri, HttpMethod.GET, headers, null, null, followRedirects, null, 0).first
}
