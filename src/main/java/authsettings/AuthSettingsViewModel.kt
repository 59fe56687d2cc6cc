/*
 * Builds the list of user agent options once, in a coroutine started at construction, and holds
 * the events the fragment observes. The fragment reads currentUserAgent and selectedItem on close
 * to decide whether to emit userAgentEvent.
 */
package authsettings

import androidx.lifecycle.viewModelScope
import dependencies.PremiumDependencies
import items.UserAgentItem
import kotlinx.coroutines.launch
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import useragent.UserAgent
import viewmodel.ViewModelBase

class AuthSettingsViewModel(
    private val container: PremiumDependencies,
    private val args: UserAgent?,
) : ViewModelBase() {
    var currentUserAgent: UserAgent? = null

    var selectedItem: UserAgentItem? = null

    val uiState = StateHolder<List<UserAgentItem>?>(null)
    val navigationEvent = ValueEmitter<Unit>()
    val userAgentEvent = ValueEmitter<UserAgent>()
    val closeEvent = ValueEmitter<Unit>()

    init {
        viewModelScope.launch { loadUserAgents() }
    }

    private suspend fun loadUserAgents() {
        uiState.update(createItems())
    }

    private suspend fun createItems(): List<UserAgentItem> {
        val source = container.sharedConfig.getAgentSource()
        // The user agent that matches the configured source is not offered as an option
        val excluded = when (source.ordinal) {
            0 -> UserAgent.INSTAGRAM
            1 -> UserAgent.CHROME_MOBILE
            2 -> UserAgent.NONE
            else -> throw NoWhenBranchMatchedException()
        }
        // A passed-in agent takes priority over the stored one. For example, if args is
        // CHROME_MOBILE, that item is checked whatever dataHelper holds.
        currentUserAgent = args ?: container.dataHelper.getUserAgent()
        // Ids come from enum hashCode, which is identity-based and may differ from one process run
        // to the next.
        return UserAgent.values()
            .filter { it != excluded }
            .map { UserAgentItem(it.hashCode(), it, it == currentUserAgent) }
    }
}
