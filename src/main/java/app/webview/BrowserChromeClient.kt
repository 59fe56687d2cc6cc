package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import browser.BrowserFragment

/** Hands the page's load progress and title to the browser's view model. The browser is kind 2. */
internal class BrowserChromeClient(private val fragment: BrowserFragment, val kind: Int) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        fragment.viewModel.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        fragment.viewModel.onReceivedTitle(title)
    }
}
