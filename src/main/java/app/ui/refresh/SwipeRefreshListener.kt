/*
 * Forwards each pull-to-refresh gesture of a SwipeRefreshLayout to the browser fragment's view
 * model, whatever value kind holds.
 */
package app.ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import browser.BrowserFragment

/** Pull-to-refresh: kind 1 reloads the browser's page. */
internal class SwipeRefreshListener(private val fragment: BrowserFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.onRefresh()
    }
}
