package app.webview

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.auth.TermsScreen
import app.useragent.AgentSource

/**
 * The login page's chrome client (kind 1: the login screen's). A window the page opens is a new
 * WebView with the same user agent, added to the screen's container, where back and loads reach
 * it; closing the window removes it.
 */
class LoginChromeClient(private val owner: TermsScreen, private val kind: Int) : WebChromeClient() {

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val window = owner.createWebView(AgentSource.NONE) ?: return false
        window.settings.userAgentString = view.settings.userAgentString
        owner.binding.llWebViewContainer.addView(window)
        (resultMsg.obj as WebView.WebViewTransport).webView = window
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView) {
        owner.binding.llWebViewContainer.removeView(window)
        window.destroy()
    }
}
