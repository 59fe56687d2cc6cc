package app.util2

import app.http.HttpMethod
import app.http.Response
import app.request.RequestFlag
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import network.RawResponse
import org.jsoup.HttpStatusException

/**
 * The service's HTTP client: sends one named request with the client's cookies and returns its
 * body, or its failure, for the response creators. The flags travel with the request so the
 * creator can classify an error.
 */
class HttpClient(val cookieCell: StateCell) {

    fun request(
        name: String,
        url: String,
        flags: List<RequestFlag>,
        method: HttpMethod? = HttpMethod.GET,
        headers: Map<String, String?>? = null,
        data: Map<String, String>? = null,
        body: String? = null,
        busy: MutableStateFlow<Boolean>? = null,
        followRedirects: Boolean? = null,
        tokenReceiver: ((Response) -> Unit)? = null,
    ): RawResponse {
        busy?.value = true
        return try {
            val response = StateCell.request(
                cookieCell, url, method ?: HttpMethod.GET, headers, data, body, followRedirects ?: true, null, 0,
            ).first
            tokenReceiver?.invoke(response)
            RawResponse(response.body, url, name, flags, response.statusCode, response.statusMessage, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val status = e as? HttpStatusException
            RawResponse(null, url, name, flags, status?.statusCode, status?.message, e)
        } finally {
            busy?.value = false
        }
    }

    companion object {
        /** The call form with the client first; the mask names the arguments left at null. */
        @JvmStatic
        fun request(
            client: HttpClient,
            name: String,
            url: String,
            flags: List<RequestFlag>,
            method: HttpMethod?,
            headers: Map<String, String?>?,
            data: Map<String, String>?,
            body: String?,
            busy: MutableStateFlow<Boolean>?,
            followRedirects: Boolean?,
            tokenReceiver: ((Response) -> Unit)?,
            mask: Int,
        ): RawResponse =
            client.request(name, url, flags, method, headers, data, body, busy, followRedirects, tokenReceiver)
    }
}
