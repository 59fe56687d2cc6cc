/*
 * Watches the authorization WebView and forwards what it sees to the owning screen's view model,
 * launching each model call in the model's viewModelScope. Intercepted requests supply a non-blank
 * URL and any x-web-device-id header, and each page start updates the current URL. Load, HTTP and
 * SSL errors are reported to the model only while its firstRun flag is set.
 */
package app.auth

import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import requestinspector.InspectedRequest
import requestinspector.InspectingWebViewClient

class AuthWebViewClient(
    private val owner: TermsScreen,
    webView: WebView,
) : InspectingWebViewClient(webView) {
    override fun onInterceptedRequest(view: WebView, request: InspectedRequest) {
        val model = owner.getViewModel()
        // A blank URL becomes null, so no save is launched for it.
        val requestUrl = request.url.takeUnless { it.isBlank() }
        val requestHeaders = request.headers
        if (requestUrl != null) model.viewModelScope.launch { model.saveRequestToken(requestUrl) }
        // The device id is saved only when the header is present; requests without it start no
        // coroutine.
        requestHeaders["x-web-device-id"]?.let { webDeviceId ->
            model.viewModelScope.launch { model.saveWebDeviceId(webDeviceId) }
        }
        Log.i("RequestInspectorWebView", "Sending request from WebView: $request")
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        val model = owner.getViewModel()
        // Only the part before the first question mark is logged, keeping query parameters out of
        // the log; a URL with no '?' is logged whole.
        com.bumptech.glide.b_2.w("AuthorizationViewModel", "onPageStarted: url=${url.substringBefore("?")}")
        model.currentUrl.set(url)
        if (android.support.v4.media.session.b_2.J(url)) model.viewModelScope.launch { model.setupAfterAuth() }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        val model = owner.getViewModel()
        val code = error?.errorCode
        val message = error?.description?.toString()
        // Once firstRun is cleared, load errors still reach the superclass but no longer reach the
        // model.
        if (model.firstRun) model.viewModelScope.launch { model.onWebError(code, message) }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        val model = owner.getViewModel()
        val statusCode = errorResponse?.statusCode
        if (model.firstRun) model.viewModelScope.launch { model.onHttpError(statusCode) }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        val model = owner.getViewModel()
        if (model.firstRun) model.viewModelScope.launch { model.onSslError() }
    }
}
