package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.download.settings.MediaSettingsReader
import app.database.DataStore
import app.feed.ProfilePostsFetchJob
import app.feed.ScraperContext
import app.media.adapter.MediaItem
import app.media2.MediaLoader
import app.media2.ProfileFilterCoroutine
import app.media2.ProfileLoadItemsCoroutine
import app.media2.pageItems
import app.media2.postSource
import app.page.MediaPage
import app.result.ApiResult
import app.account.Profile
import app.account.ProfileDownloadMode
import app.api.AccountApi

class AccountRequestHandler(
    private val settings2: Profile,
    private val api2: AccountApi,
    settings: MediaSettingsReader,
    scraperContext: ScraperContext,
    dataStore: DataStore): MediaLoader(
    dataStore,
    settings,
    scraperContext
){

    init {
        username = settings2.username
    }

    /**
     * Every page request uses the profile's username from settings2, together with the fixed 21.
     */
    override suspend fun fetchRemote(query: String?): ApiResult {
        val remote = ProfilePostsFetchJob(api2, settings2.username, 21, query)
        return remote
    }

    override suspend fun fetchBatch(list: List<MediaItem>, mode: ProfileDownloadMode): List<MediaItem> {
        // A new mapping is made on each call, so no state carries over between batches.
        val batch = ProfileLoadItemsCoroutine(ArrayList(list), mode == ProfileDownloadMode.DOWNLOAD, isPaused)(viewModelScope)
        return batch
    }

    /**
     * Every item opens at its first media. The username comes from the profile, not from the
     * item.
     */
    override fun prepareItem(item: MediaItem): Any?{
        val username = settings2.username
        return postSource(item, username)
    }

    override suspend fun sendRequest(
        entry: MediaPage,
        mode: ProfileDownloadMode,
        flag: Boolean,
        filter: ProfileFilterCoroutine,
    ): List<MediaItem> {
          val result = pageItems(entry, mode, flag, filter)
          return result
    }

}
