package app.login.interceptor

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import browser.BrowserFragment

/**
 * Tells the browser's view model where the page is: started (the address bar follows), finished
 * (progress and pull-to-refresh end) or failed. Only the main frame's errors count; a failed
 * image or script leaves the page usable. The kind names the screen; the browser is 1.
 */
internal class BrowserWebViewClient(private val fragment: BrowserFragment, val kind: Int) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        fragment.viewModel.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        fragment.viewModel.onPageFinished()
        fragment.binding.srlRefresh.isRefreshing = false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        fragment.binding.srlRefresh.isRefreshing = false
        fragment.viewModel.onError(error.description.toString())
    }
}
