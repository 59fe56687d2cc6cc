package app.refresh

import androidx.lifecycle.viewModelScope
import app.media2.ProfilePageFragment
import kotlinx.coroutines.launch

/** Pulling the page down loads it again from its first page. */
class RefreshListener(private val fragment: ProfilePageFragment<*>, private val kind: Int) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.processQueue(true) }
    }
}
