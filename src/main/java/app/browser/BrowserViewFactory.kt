/*
 * Builds views for the embedded browser screen, chosen by kind. Kind 0 gives a full-size
 * FrameLayout. Kind 1 returns the activity's frame with its second view added. Any other kind
 * gives a full-size WebView whose client is built from the activity.
 */
package app.browser

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity

class BrowserViewFactory(
    val activity: EmbeddedBrowserActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                // -1 is MATCH_PARENT for both width and height.
                return FrameLayout(this.activity)
                    .apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
            }
            1 -> {
                val frame = activity.d.value
                // Android lets a view have only one parent, so this fails if the child view is
                // already attached.
                frame.addView(activity.f.value)
                return frame
            }

            else -> {
                val webView = WebView(this.activity)
                return webView.apply {
                    webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                    webView.webViewClient = com.appodeal.consent.form.l_2(activity)
                }
            }
        }
    }
}
