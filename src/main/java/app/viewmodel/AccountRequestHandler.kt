package app.viewmodel

import app.download.settings.MediaSettingsReader
import app.database.DataStore
import app.feed.ScraperContext
import app.media.adapter.MediaItem
import app.media2.FetchCallback
import app.media2.ListLoader
import app.media2.MediaLoader
import app.media2.ProfileAddAllCoroutine
import app.media2.ProfileFilterCoroutine
import app.profile.model.ProfileModel
import app.entry.MediaEntry
import app.account.Profile
import app.account.ProfileDownloadMode
import app.api.AccountApi
import app.post.LinkType
import app.post.PostSource
import app.mapping.BatchMapper

class AccountRequestHandler(
    private val settings2: Profile,
    private val api2: AccountApi,
    settings: MediaSettingsReader,
    scraperContext: ScraperContext,
    dataStore: DataStore): MediaLoader(
    settings,
    dataStore,
    scraperContext
){

    /**
     * Every page request uses the profile's enabled flag and username from settings2, together
     * with the fixed 21.
     */
    override fun fetchRemote(query: String, callback: FetchCallback): Any?{
        val remote = api2.loadPage(settings2.enabled, settings2.username, 21, query, callback)
        return remote
    }

    override fun fetchBatch(list: List<*>, mode: ProfileDownloadMode, loader: ListLoader): Any?{
        // A new BatchMapper is made on each call, so no mapping state carries over between
        // batches.
        val batch = BatchMapper(mode, 1).map(list)
        return batch
    }

    /**
     * Every item gets a 0 and LinkType.GO_TO_BACK. The username comes from the profile, not from
     * the item.
     */
    override fun prepareItem(item: MediaItem): Any?{
        val username = settings2.username
        val meta = item.meta
        return PostSource(item.postId, meta.code, username, meta.caption, meta.thumbnail, 0, LinkType.GO_TO_BACK)
    }

    override fun sendRequest(
        entry: MediaEntry,
        mode: ProfileDownloadMode,
        flag: Boolean,
        filter: ProfileFilterCoroutine,
        addAll: ProfileAddAllCoroutine
    ): Any?{
          // The entry must be a ProfileModel. Any other MediaEntry throws ClassCastException here.
          val result = com.bumptech.glide.b_2.F(entry as ProfileModel, mode, flag, filter, addAll)
          return result
    }

}
