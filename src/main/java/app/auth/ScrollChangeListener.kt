/*
 * Reacts to scroll changes by kind. Kind 0 treats the target as the terms screen and recomputes,
 * on every change, whether its swipe-refresh layout is enabled from the WebView's vertical scroll,
 * with a missing WebView counting as disabled. Any other kind passes an ApsAdViewBase target to a
 * static helper on that class.
 */
package app.auth

import android.view.ViewTreeObserver
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amazon.aps.ads.util.adview.ApsAdViewBase

class ScrollChangeListener(
    private val target: Any,
    private val kind: Int,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        when (kind) {
            0 -> {
                val owner = target as TermsScreen
                val swipeRefresh: SwipeRefreshLayout = owner.getBinding().swipeRefresh
                val webView = owner.getWebView()
                // Pull-to-refresh only while the page is scrolled to the top
                swipeRefresh.isEnabled = webView != null && webView.scrollY == 0
            }
            else -> ApsAdViewBase.b(target as ApsAdViewBase)
        }
    }
}
