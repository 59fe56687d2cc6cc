package webview

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView

/** Clears what the login page left in the WebView: cookies, storage, cache and history. */
fun clearWebViewData(webView: WebView) {
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
    WebStorage.getInstance().deleteAllData()
    webView.clearCache(true)
    webView.clearHistory()
}
