package app.webview

enum class WebViewStatus {
    AVAILABLE,
    UNAVAILABLE,
    /** A WebView could be made, but the screen's layout failed to inflate. */
    INFLATE_FAILED
}
