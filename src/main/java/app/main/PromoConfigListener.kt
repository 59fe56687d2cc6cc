package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Waits in the remote config's listeners for the view model made before the config was ready: the
 * config calls it once loaded, and it runs the checks that need the config.
 */
class PromoConfigListener(private val owner: PromoViewModel) : () -> Unit {
    override fun invoke() {
        owner.viewModelScope.launch { owner.onConfigReady() }
    }
}
