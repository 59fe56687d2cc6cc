package requestinspector

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Stand-in for the request-inspecting WebView client library (served by no package registry): a
 * WebViewClient that hands each request the WebView makes, its URL and headers, to
 * onInterceptedRequest, then lets the WebView load it as usual. Request bodies are not seen.
 */
open class InspectingWebViewClient(webView: WebView) : WebViewClient() {

    open fun onInterceptedRequest(view: WebView, request: InspectedRequest) {}

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        onInterceptedRequest(view, InspectedRequest(request.method, request.url.toString(), request.requestHeaders.orEmpty()))
        return null
    }
}

/** One request of the WebView. */
data class InspectedRequest(val method: String, val url: String, val headers: Map<String, String>)
