package app.media2

import androidx.lifecycle.viewModelScope
import app.account.Profile
import app.account.ProfileDownloadMode
import app.database.DataStore
import app.download.settings.MediaSettingsReader
import app.feed.ScraperContext
import app.media.adapter.MediaItem
import app.page.MediaPage

/**
 * The view model of a profile tab other than its posts: its rows as the posts tab
 * (AccountRequestHandler) makes them; the tab says which page request fills it.
 */
abstract class ProfileTabViewModel(
    protected val profile: Profile,
    settings: MediaSettingsReader,
    scraperContext: ScraperContext,
    dataStore: DataStore,
) : MediaLoader(dataStore, settings, scraperContext) {

    init {
        username = profile.username
    }

    override suspend fun fetchBatch(items: List<MediaItem>, mode: ProfileDownloadMode): List<MediaItem> =
        ProfileLoadItemsCoroutine(ArrayList(items), mode == ProfileDownloadMode.DOWNLOAD, isPaused)(viewModelScope)

    override fun prepareItem(item: MediaItem): Any? = postSource(item, profile.username)

    override suspend fun sendRequest(page: MediaPage, mode: ProfileDownloadMode, clearItems: Boolean, callback: ProfileFilterCoroutine) =
        pageItems(page, mode, clearItems, callback)
}
