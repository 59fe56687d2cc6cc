/*
 * Supplies the network fetch for one profile tab, one page per call; the profile, settings,
 * scraper context and data store go to ProfileTabViewModel.
 */
package app.thirdtab

import app.account.Profile
import app.database.DataStore
import app.download.settings.MediaSettingsReader
import app.feed.ApiClient
import app.feed.ProfileMarksFetchJob
import app.feed.ScraperContext
import app.media2.ProfileTabViewModel
import app.result.ApiResult

/** The tab of the posts the profile is tagged in, page by page. */
class ThirdTabViewModel(
    profile: Profile,
    private val client: ApiClient,
    settings: MediaSettingsReader,
    scraperContext: ScraperContext,
    dataStore: DataStore,
) : ProfileTabViewModel(profile, settings, scraperContext, dataStore) {

    /**
     * Each call builds a ProfileMarksFetchJob from the profile's username, the cursor as given and
     * the fixed count 21.
     */
    override suspend fun fetchRemote(cursor: String?): ApiResult = ProfileMarksFetchJob(client, profile.username, cursor, 21)
}
