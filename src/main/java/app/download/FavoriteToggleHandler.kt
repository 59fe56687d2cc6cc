/*
 * Casts an incoming value to a profile page, takes that page's view model as a media loader, and
 * launches a flagged sync with the stored flag in the view model's scope.
 */
package app.download

import androidx.lifecycle.viewModelScope
import app.media2.FlaggedSyncRunner
import app.media2.MediaLoader
import app.media2.ProfilePageFragment
import app.pages.Page
import kotlinx.coroutines.launch

internal class FavoriteToggleHandler(
    private val enabled: Boolean
) : (Any?) -> Unit {

    override fun invoke(newVal: Any?) {
        val source = newVal as Page
        val loader = (source as ProfilePageFragment).viewModel as MediaLoader
        loader.viewModelScope.launch { FlaggedSyncRunner(loader, enabled)() }
    }

}
