package app.util

import android.annotation.SuppressLint
import android.webkit.WebView

/** The settings a page keeps its session with: script and DOM storage, which its cookies go with. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.enableCookies() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
}
