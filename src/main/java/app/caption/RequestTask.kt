/*
 * Task whose selector picks its work: zero classifies a URL as a private-account or unknown error,
 * and any other value sends a GET request to it.
 */
package app.caption

import app.http.HttpMethod
import app.http.Response
import app.result.ErrorType

class RequestTask(selector: Int, url: String) : () -> Any {
    private val mode = selector
    private val url = url

    override fun invoke(): Any =
        when (mode) {
            0 -> if (isPrivateAccount(url)) ErrorType.PRIVATE_ACCOUNT_ERROR else ErrorType.UNKNOWN_ERROR
            else -> {
                val builder = buildRequest(url)
                val request = builder.request
                request.method = HttpMethod.GET
                request.priority = 1
                // Redirects are followed, so the response comes from the final location.
                request.followRedirects = true
                Response.execute(request, null)
            }
        }
}
