package app.webview

/** Whether screens with a WebView can be shown on this device. */
object WebViewSupport {

    @Volatile
    private var current = WebViewStatus.AVAILABLE

    val status: WebViewStatus
        get() = current

    /** No WebView could be made. */
    fun markUnavailable() {
        current = WebViewStatus.UNAVAILABLE
    }

    fun setStatus(status: WebViewStatus) {
        current = status
    }
}
