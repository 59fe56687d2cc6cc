/*
 * Builds the view models of several screens for ViewModelProvider: the type number passed with the
 * fragment selects a branch, and each branch casts the fragment to its screen, reads that screen's
 * arguments, gathers dependencies from DataModule, DatabaseModule and shared instances, then
 * constructs one view model. A branch returns only when modelClass can be assigned from the class
 * it builds, so an unknown type number or a mismatched class reaches the IllegalArgumentException
 * at the end. Each create call builds its dependencies anew, and the factory keeps no state
 * besides its two constructor values.
 */
package app.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.Profile
import app.base.BaseFragment
import app.container.DataModule
import app.container.DatabaseModule
import app.download.dao.HighlightRepo
import app.download.settings.MediaSettingsReader
import app.feed.ScraperContext
import app.files.FileDeleter
import app.model2.ItemModel
import app.search.LoginViewModel
import app.search.SearchFragment
import app.sessions.SessionManager
import app.tab.SecondViewModel
import app.thirdtab.ThirdTabViewModel
import app.viewmodel.AccountRequestHandler
import com.vellator.instasave.core.data.database.AppDatabase
import media.MediaMapper
import app.browser.BrowserViewModel
import app.database.DataStore
import app.downloads.DownloadsFragment
import app.helpdetails.HelpDetailsFragment
import app.helpdetails.HelpDetailsViewModel
import app.helptype.HelpType
import app.resources.ResourceProvider
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import authsettings.AuthSettingsFragment
import authsettings.AuthSettingsViewModel
import browser.BrowserFragment
import di.PremiumDependencies
import useragent.UserAgent
import app.caption.ReelUrlResolver
import app.data.DataRepository
import app.datastore2.StorageHelper
import app.download.model.SourceType
import app.media.MediaRepository
import app.mediaviewer.MediaViewerFragment
import thumbnail.ThumbnailGenerator

// The types in the build (the profile 0 and its tabs 3, 4 and 8, the user-agent picker 5, the
// browser 7, the media viewer 9, the profile search 10, the downloads list 11, the help details
// 12); the others wait in ViewModelFactory.kt.
class ViewModelFactory(val fragment: BaseFragment<*>, val viewModelType: Int) : ViewModelProvider.Factory {

    /**
     * The casts to T are unchecked; they hold because each return sits behind an isAssignableFrom
     * check for the class it constructs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (viewModelType) {
            // Type 0 is the profile screen; the fragment must be a ProfileFragment, or the cast
            // throws ClassCastException.
            0 -> {
                if (modelClass.isAssignableFrom(DownloadViewModel::class.java)) {
                    val context = (fragment as ProfileFragment).requireContext()
                    // With no ARG_PROFILE the cast of null throws: the screen is made with a profile.
                    val profile = fragment.arguments?.getSerializable("ARG_PROFILE") as ItemModel
                    // One DataModule instance feeds the HTTP client, the uploader and the request
                    // manager of this view model.
                    val dataModule = DataModule.create()
                    val apiClient = dataModule.createHttpClient(context)
                    val storiesRepository = DataModule.createUploader(dataModule, context)

                    // This DownloadViewModel is the app.download one; types 9 and 11 build the
                    // same-named classes of app.mediaviewer and app.downloads.
                    return DownloadViewModel(
                        profile,
                        DataStore(),
                        DatabaseModule().createDebugMetaProvider(),
                        DataModule.createRequestManager(dataModule, context),
                        HighlightRepo(apiClient, storiesRepository, null, 18)
                    ) as T
                }
            }
            // The dependencies are built before the class is checked, so a modelClass that matches
            // none of the three still builds them and then throws below.
            3, 4, 8 -> {
                // The profile's three tabs: its posts (4), reels (8) and the posts it is tagged in (3).
                val context = fragment.requireContext()
                // A missing ARG_PROFILE throws NullPointerException at the !!, and a value of
                // another type fails the cast.
                val profile = fragment.arguments?.getSerializable("ARG_PROFILE")!! as Profile
                val apiClient = DataModule.create().createHttpClient(context)
                val scraperContext = ScraperContext(HighlightRepo(AppDatabase.instance, null, null, 0), MediaMapper, FileDeleter(context))
                val settings = MediaSettingsReader.instance
                // Each type number pairs only with its own class: type 4 asked for SecondViewModel
                // matches no arm and falls through to the exception.
                when {
                    viewModelType == 4 && modelClass.isAssignableFrom(AccountRequestHandler::class.java) ->
                        return AccountRequestHandler(profile, apiClient, settings, scraperContext, DataStore()) as T
                    viewModelType == 8 && modelClass.isAssignableFrom(SecondViewModel::class.java) ->
                        return SecondViewModel(profile, apiClient, settings, scraperContext, DataStore()) as T
                    viewModelType == 3 && modelClass.isAssignableFrom(ThirdTabViewModel::class.java) ->
                        return ThirdTabViewModel(profile, apiClient, settings, scraperContext, DataStore()) as T
                }
            }
            5 -> {
                if (modelClass.isAssignableFrom(AuthSettingsViewModel::class.java)) {
                    val args = (fragment as AuthSettingsFragment).arguments
                    // The safe cast leaves currentUserAgent null when the key is absent or holds
                    // another type, so the view model then starts from the stored user agent.
                    val currentUserAgent = args?.getSerializable("ARG_SELECTED_USER_AGENT") as? UserAgent
                    // When no SharedConfig instance is set yet, a new one is stored, so later
                    // calls reuse it.
                    val config = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }

                    return AuthSettingsViewModel(
                        PremiumDependencies(config, DataHelper),
                        currentUserAgent
                    ) as T
                }
            }
            7 -> {
                if (modelClass.isAssignableFrom(BrowserViewModel::class.java)) {
                    // getString returns null for an absent key, so url and title may reach
                    // BrowserViewModel as null, while ARG_PASS_CAPTCHA falls back to false.
                    val url = (fragment as BrowserFragment).requireArguments().getString("ARG_URL")
                    val model = fragment.requireArguments().getString("ARG_TITLE")
                    val str = fragment.requireArguments().getBoolean("ARG_PASS_CAPTCHA", false)

                    return BrowserViewModel(
                        url,
                        model,
                        str
                    ) as T
                }
            }
            9 -> {
                if (modelClass.isAssignableFrom(app.mediaviewer.DownloadViewModel::class.java)) {
                    val context = (fragment as MediaViewerFragment).requireContext()
                    // ARG_MEDIA_INFO must hold a SourceType; when it is absent the cast of null
                    // throws, so the viewer needs one to open.
                    val source = fragment.requireArguments().getSerializable("ARG_MEDIA_INFO") as SourceType
                    // The same MediaRepository goes to the view model and into the DataRepository
                    // wrapped around it.
                    val mediaRepository = MediaRepository(AppDatabase.instance, FileDeleter(context), ThumbnailGenerator(context), DataHelper)
                    val dataModule = DataModule.create()
                    // This client serves both ReelUrlResolver and the highlight repository, and
                    // dataModule also makes the uploader and the request manager.
                    val apiClient = dataModule.createHttpClient(context)

                    return app.mediaviewer.DownloadViewModel(
                        source,
                        mediaRepository,
                        ScraperContext(HighlightRepo(AppDatabase.instance, null, null, 0), MediaMapper, FileDeleter(context)),
                        StorageHelper(),
                        DataRepository(mediaRepository),
                        ReelUrlResolver(apiClient),
                        DataModule.createUploader(dataModule, context),
                        DataModule.createHighlightRepository(dataModule, apiClient),
                        DataModule.createRequestManager(dataModule, context),
                        MediaSettingsReader.instance
                    ) as T
                }
            }
            // Type 10 is the profile search, whose view model gets a fresh SessionManager and a
            // request manager from DataModule.create().
            10 -> {
                if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
                    val context = (fragment as SearchFragment).requireContext()

                    return LoginViewModel(
                        SessionManager(),
                        DataModule.createRequestManager(DataModule.create(), context),
                        ResourceProvider(context)
                    ) as T
                }
            }
            // Type 11 is the downloads list; the ResourceProvider made from the fragment's context
            // is handed to two of its helpers.
            11 -> {
                if (modelClass.isAssignableFrom(app.downloads.DownloadViewModel::class.java)) {
                    val context = (fragment as DownloadsFragment).requireContext()
                    val resourceProvider = ResourceProvider(context)

                    return app.downloads.DownloadViewModel(
                        DataStore(),
                        DataModule.createRequestManager(DataModule.create(), context),
                        androidx.appcompat.view.menu.d_2(resourceProvider, 25),
                        androidx.core.widget.k_2(resourceProvider),
                        com.bumptech.glide.g_2(1)
                    ) as T
                }
            }
            12 -> {
                if (modelClass.isAssignableFrom(HelpDetailsViewModel::class.java)) {
                    // ARG_HELP_TYPE must hold a HelpType, or the cast throws.
                    val helpType = (fragment as HelpDetailsFragment).requireArguments().getSerializable("ARG_HELP_TYPE") as HelpType

                    return HelpDetailsViewModel(
                        helpType
                    ) as T
                }
            }
        }
        // Reached for type numbers without a branch here, such as 1, 2 or 6, and for any
        // modelClass its branch does not build.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
