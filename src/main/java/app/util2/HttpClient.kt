package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.http.HttpMethod
import app.http.Response
import app.request.RequestFlag
import billing.BillingConnectionHandler
import billing.BillingManager
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.RawResponse
import org.jsoup.HttpStatusException

/**
 * One class for two roles, picked by kind. Kind 0 is the service's HTTP client: it sends one named
 * request with the client's cookies and returns its body, or its failure, for the response
 * creators; the flags travel with the request so the creator can classify an error. Kind 1 is the
 * billing client's connection listener: the result is handled in the owner's scope.
 */
class HttpClient private constructor(
    private val kind: Int,
    private val owner: LifecycleOwner?,
    private val manager: BillingManager?,
    private val cells: StateCell?,
) : BillingClientStateListener {

    constructor(kind: Int, owner: LifecycleOwner, manager: BillingManager) : this(kind, owner, manager, null)

    constructor(cookieCell: StateCell) : this(0, null, null, cookieCell)

    val cookieCell: StateCell get() = cells!!

    override fun onBillingSetupFinished(result: BillingResult) {
        owner!!.lifecycleScope.launch { BillingConnectionHandler(manager!!, result).run() }
    }

    override fun onBillingServiceDisconnected() {
        manager!!.isConnected = false
    }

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

    // The request under the name the stories tray's request calls it by.
    fun buildHttpRequest(
        name: String,
        url: String,
        flags: List<RequestFlag>,
        headers: Map<String, String?>? = null,
        busy: MutableStateFlow<Boolean>? = null,
    ) = request(name, url, flags, headers = headers, busy = busy)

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
