/*
 * Builds and reads a bidding HTTP request whose behaviour is fixed by the constructor: the
 * six-argument form sets kind 0 and the seven-argument form sets kind 1. Kind 0 runs the base
 * prepare step and builds its own request parts, a JSON body with Accept and client headers. Kind
 * 1 skips preparation and turns the response body into a JSON bid result, reporting a no-bid error
 * when the body is not valid JSON. Every other step falls back to the base request.
 */
package app.bidding

import app.errors.ErrorType
import app.util2.BidResult
import com.appodeal.ads.d0
import com.chartboost.sdk.internal.Model.CBError
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject

/**
 * Request with two variants chosen by the constructor: the plain one sends the JSON body with
 * Chartboost headers, the extended one parses the server response as a bid.
 */
class BidRequest : BaseBidRequest {

    /**
     * Set once by whichever constructor runs, to 0 or 1, and read by prepare, parseResponse and
     * buildRequestParts to pick their branch.
     */
    val kind: Int

    constructor(
        uri: String,
        httpMethod: String,
        requestListener: RequestListener,
        responseHandler: ResponseHandler,
        requestConfig: RequestConfig,
        requestBudget: RequestLimits
    ) : super(
        uri,
        httpMethod,
        requestListener,
        responseHandler,
        requestConfig,
        requestBudget
    ) {
        kind = 0
    }

    /**
     * Extended constructor
     */
    constructor(
        uri: String,
        httpMethod: String,
        requestListener: RequestListener,
        responseHandler: ResponseHandler,
        requestConfig: RequestConfig,
        requestBudget: RequestLimits,
        option: Int
    ) : super(
        uri,
        httpMethod,
        requestListener,
        responseHandler,
        requestConfig,
        requestBudget,
        option
    ) {
        kind = 1
    }

    override fun prepare() {
        when (kind) {
            // Kind 1 does no preparation of its own and does not call the base prepare either.
            1 -> {}
            else -> super.prepare()
        }
    }

    private fun reset() {}

    override fun parseResponse(response: HttpResponse?): BidResult {
        when (kind) {
            1 -> {
                try {
                    // A null response or null body becomes an empty byte array, which JSONObject
                    // rejects, so that case also ends in the no-bid branch below.
                    val str = String(response?.body ?: ByteArray(0), Charsets.UTF_8)
                    return BidResult(26, JSONObject(str), null)
                } catch (exception: JSONException) {
                    Logger2.error("parseServerResponse", exception)
                    // Invalid JSON is logged and returned as a result with no payload and a no-bid
                    // error, rather than being thrown to the caller.
                    return BidResult(26, null, CBError(ErrorType.HTTP_NOT_FOUND, "No Bid"))
                }
            }

            else -> return super.parseResponse(response)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun buildRequestParts(): d0 {
        when (kind) {
            // The body is the UTF-8 bytes of requestBody's string form; when requestBody is null
            // the body part is null.
            0 -> return d0(
                mapOf(
                    "Accept" to "application/json",
                    "X-Chartboost-Client" to "Chartboost-Android-SDK  9.8.1",
                    "X-Chartboost-API" to "9.8.1"
                ),
                requestBody?.toString()?.toByteArray(
                    Charsets.UTF_8
                ),
                "application/json"
            )

            else -> return super.buildRequestParts()
        }
    }
}
