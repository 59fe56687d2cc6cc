/*
 * Loads the reels of the profile the tab shows. ProfileTabViewModel, built with the profile,
 * settings, scraper context and data store, does the rest.
 */
package app.tab

import app.account.Profile
import app.database.DataStore
import app.download.settings.MediaSettingsReader
import app.feed.ApiClient
import app.feed.ProfileReelsRequest
import app.feed.ScraperContext
import app.media2.ProfileTabViewModel
import app.result.ApiResult

/** The profile's reels tab, page by page. */
class SecondViewModel(
    profile: Profile,
    private val client: ApiClient,
    settings: MediaSettingsReader,
    scraperContext: ScraperContext,
    dataStore: DataStore,
) : ProfileTabViewModel(profile, settings, scraperContext, dataStore) {

    /**
     * A null cursor goes out as an empty string. Each call asks the client for this profile's
     * reels from that cursor, passing 21.
     */
    override suspend fun fetchRemote(cursor: String?): ApiResult = ProfileReelsRequest(client, profile.id, cursor.orEmpty(), 21)
}
