/*
 * Builds the view model for one of many screens: create branches on the viewModelType integer,
 * checks that the requested class fits that branch, then casts the held fragment to that screen's
 * fragment type to read its Context and argument bundle. Dependencies come from a fresh module
 * holder per call (ProfileModule, ViewModelDependencies, FragmentDependencies,
 * ThirdTabDependencies or SearchDependencies), whose slots are read through value and passed to
 * static providers on NetworkModule, DataModule and AppModule. Nothing is shared between calls
 * except singletons such as SettingsStore.instance and AppDatabase.instance. A type number whose
 * class does not match reaches the final exception.
 */
package app.download

import app.auth.AuthorizationViewModel
import app.auth.TermsScreen
import app.base.BaseFragment
import browser.BrowserFragment
import app.browser.BrowserViewModel
import app.di.AppModule
import app.di.ClientType
import app.container.DataModule
import app.di.NetworkModule
import app.download.info.DownloadPostInfo
import app.downloads.DownloadsFragment
import app.fragmentdeps.FragmentDependencies
import app.helpdetails.HelpDetailsFragment
import app.helpdetails.HelpDetailsViewModel
import app.helpmenu.HelpType
import app.highlights.HighlightDao
import app.actions2.MediaLibraryViewModel
import app.actions2.OverviewFragment
import app.localstorage.LocalStorage
import app.login.CredentialsValidator
import app.mapper.ProfileMapper
import app.media.MediaRepository
import app.mediainfo.MediaInfo
import app.mediaviewer.MediaViewerFragment
import app.premium.PremiumDependencies
import app.profile.Profile
import app.profile.ProfileInfo
import app.profiledata.ProfileRepository
import app.profilemodule.ProfileModule
import app.queue.PostQueue
import app.resources.ResourceProvider
import app.saver.MediaSaver
import app.search.LoginViewModel
import app.search.SearchFragment
import app.searchdeps.SearchDependencies
import app.viewmodel.AccountRequestHandler
import app.viewmodel.ScreenViewModelHolder
import app.settings.SettingsStore
import app.share.ShareDialogFragment
import app.share.ShareViewModel
import app.shareinfo.ShareMediaInfo
import app.source.ApiSource
import app.tab.SecondViewModel
import app.tab.ThirdFragment
import app.thirdtab.ThirdTabFragment
import app.thirdtab.ThirdTabViewModel
import app.thirdtabdeps.ThirdTabDependencies
import app.useragent.UserAgent
import app.useragentpicker.AuthSettingsFragment
import app.useragentpicker.UserAgentViewModel
import app.util.Lazies
import app.viewmodeldeps.ViewModelDependencies
import app.wrapper.ApiWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vellator.instasave.core.data.database.AppDatabase

// Creates the view model of the screen selected by viewModelType; the fragment supplies context and arguments
class ViewModelFactory(val fragment: BaseFragment, val viewModelType: Int) : ViewModelProvider.Factory {
    /**
     * Every branch returns a concrete view model cast to the generic T. The isAssignableFrom check
     * before each cast is what keeps that cast consistent with the class the caller asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only viewModelType picks the branch, and modelClass merely confirms it. There is no case
        // 7, so 7, any negative value and anything above 11 all go to the else branch.
        when (viewModelType) {
            0 -> {
                // isAssignableFrom is also true when modelClass is a supertype of the target, for
                // example ViewModel itself, so such a request is answered with this branch's view
                // model. The unqualified DownloadViewModel resolves to the one in this package,
                // app.download.
                if (modelClass.isAssignableFrom(DownloadViewModel::class.java)) {
                    val profileModule = ProfileModule()
                    // The cast throws ClassCastException when the held fragment is another screen.
                    // The class check above runs first, so a mismatched request throws at the end
                    // of create instead.
                    val context = (fragment as DownloadFragment).requireContext()
                    // A missing bundle or a missing ARG_PROFILE entry gives null, and the
                    // non-nullable cast then throws. This branch reads ProfileInfo, while branches
                    // 3, 4 and 8 read Profile under the same key.
                    val profile = fragment.arguments?.getSerializable("ARG_PROFILE") as ProfileInfo
                    val profileRepository = profileModule.provideProfileRepository(context)
                    val debugMeta = NetworkModule.provideDebugMeta(profileModule.networkModule.value)
                    // dataModule.value is read again on the next line and used for the session
                    // repository, api client, stories repository and data store.
                    val sessionRepository = DataModule.provideSessionRepository(profileModule.dataModule.value, context)
                    val dataModule = profileModule.dataModule.value
                    val apiClient = dataModule.provideApiClient(context)
                    val storiesRepository = DataModule.provideStoriesRepository(dataModule, context)
                    val dataStore = dataModule.provideDataStore()
                    // The queue is backed by the data store just created, with 20 passed as given.
                    val postQueue = PostQueue(dataStore, 20)

                    // HighlightDao is built inline from the api client, stories repository and
                    // queue, so each view model gets its own instance.
                    return DownloadViewModel(
                        profile,
                        profileRepository,
                        debugMeta,
                        sessionRepository,
                        HighlightDao(
                            apiClient,
                            storiesRepository,
                            postQueue,
                            18
                        )
                    ) as T
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(AuthorizationViewModel::class.java)) {
                    // Each call builds a new holder. The integer argument differs per branch (0,
                    // 1, 2 and 3 across the ViewModelDependencies branches).
                    val viewModelDeps = ViewModelDependencies(0)
                    val context = (fragment as TermsScreen).requireContext()
                    // initializes the lazily created module
                    viewModelDeps.appModuleLazy.value
                    // This three-argument PremiumDependencies differs from the four-argument form
                    // in the else branch, which takes the database and storage instead of a
                    // trailing number.
                    val premiumDependencies = PremiumDependencies(
                        SettingsStore.instance,
                        AppModule.provideAnalyticsLogger(),
                        1
                    )
                    // Holder slots are untyped, so each branch casts them to the type it expects.
                    // The same slot is cast differently across branches: here secondaryModule is a
                    // NetworkModule, while branches 4 and 8 cast it to ProfileModule.
                    val networkModule = viewModelDeps.secondaryModule.value as NetworkModule
                    // initializes the lazily created module
                    viewModelDeps.primaryModule.value

                    // ClientType.PRIMARY selects which api client the network module provides.
                    return AuthorizationViewModel(
                        premiumDependencies,
                        NetworkModule.provideApiClient(networkModule, context, ClientType.PRIMARY),
                        DataModule.provideSessionRepository(viewModelDeps.tertiaryModule.value as DataModule, context)
                    ) as T
                }
            }
            2 -> {
                // Fully qualified names are needed because app.download, app.download.view,
                // app.mediaviewer and app.downloads each have a DownloadViewModel.
                if (modelClass.isAssignableFrom(app.download.view.DownloadViewModel::class.java)) {
                    val fragmentDeps = FragmentDependencies(0)
                    val context = (fragment as app.download.view.DownloadFragment).requireContext()
                    // requireArguments throws IllegalStateException when the fragment has no
                    // bundle, and a missing ARG_POST_INFO entry makes the cast fail.
                    val postInfo = fragment.requireArguments().getSerializable("ARG_POST_INFO") as DownloadPostInfo

                    return app.download.view.DownloadViewModel(
                        postInfo,
                        NetworkModule.provideDownloadClient(fragmentDeps.primaryModule.value as NetworkModule, context),
                        DataModule.provideTimeoutPolicy(fragmentDeps.tertiaryModule.value as DataModule),
                        AppModule.provideFileManager(fragmentDeps.appModuleLazy.value as AppModule)
                    ) as T
                }
            }
            3 -> {
                if (modelClass.isAssignableFrom(ThirdTabViewModel::class.java)) {
                    val thirdTabDeps = ThirdTabDependencies(0)
                    val context = (fragment as ThirdTabFragment).requireContext()
                    // The !! throws when the bundle is absent, and the non-nullable cast throws
                    // when the key is missing or holds another type.
                    val profile = fragment.arguments?.getSerializable("ARG_PROFILE")!! as Profile
                    // The slot itself is kept, not its value, and value is read twice: once for
                    // the api client and once for the timeout policy.
                    val dataModule = thirdTabDeps.primaryModule
                    val apiClient = (dataModule.value as DataModule).provideApiClient(context)

                    // Branches 3, 4 and 8 share this shape. They differ in holder class, fragment
                    // type and how the api client is wrapped: ApiSource here, ApiWrapper with 19
                    // in branch 4.
                    return ThirdTabViewModel(
                        profile,
                        ApiSource(apiClient),
                        (thirdTabDeps.secondaryModule.value as ProfileModule).provideProfileRepository(context),
                        NetworkModule.provideDownloadClient(thirdTabDeps.tertiaryModule.value as NetworkModule, context),
                        DataModule.provideTimeoutPolicy(dataModule.value as DataModule)
                    ) as T
                }
            }
            4 -> {
                if (modelClass.isAssignableFrom(AccountRequestHandler::class.java)) {
                    val viewModelDeps = ViewModelDependencies(1)
                    val context = (fragment as ScreenViewModelHolder).requireContext()
                    val profile = fragment.arguments?.getSerializable("ARG_PROFILE")!! as Profile
                    val dataModule = viewModelDeps.primaryModule
                    val apiClient = (dataModule.value as DataModule).provideApiClient(context)

                    // AccountRequestHandler receives the same five kinds of inputs as
                    // ThirdTabViewModel, with ApiWrapper in place of ApiSource.
                    return AccountRequestHandler(
                        profile,
                        ApiWrapper(apiClient, 19),
                        (viewModelDeps.secondaryModule.value as ProfileModule).provideProfileRepository(context),
                        NetworkModule.provideDownloadClient(viewModelDeps.tertiaryModule.value as NetworkModule, context),
                        DataModule.provideTimeoutPolicy(dataModule.value as DataModule)
                    ) as T
                }
            }
            5 -> {
                if (modelClass.isAssignableFrom(UserAgentViewModel::class.java)) {
                    val appModule = Lazies.create { AppModule() }
                    val args = (fragment as AuthSettingsFragment).arguments
                    // The safe cast turns a missing bundle, missing key or wrong type into null,
                    // so UserAgentViewModel can receive no current user agent instead of the
                    // branch throwing.
                    val currentUserAgent = args?.getSerializable("ARG_SELECTED_USER_AGENT") as? UserAgent
                    // initializes the lazily created module
                    appModule.value

                    return UserAgentViewModel(
                        PremiumDependencies(
                            SettingsStore.instance,
                            AppModule.provideAnalyticsLogger(),
                            2
                        ),
                        currentUserAgent
                    ) as T
                }
            }
            6 -> {
                if (modelClass.isAssignableFrom(ShareViewModel::class.java)) {
                    // This branch needs no Context or module holder, only the ShareMediaInfo
                    // argument, which must be present or the cast throws.
                    val mediaViewModel = (fragment as ShareDialogFragment)
                        .requireArguments()
                        .getSerializable("ARG_SHARE_MEDIA_INFO") as ShareMediaInfo

                    return ShareViewModel(
                        mediaViewModel
                    ) as T
                }
            }
            8 -> {
                if (modelClass.isAssignableFrom(SecondViewModel::class.java)) {
                    val viewModelDeps = ViewModelDependencies(2)
                    val context = (fragment as ThirdFragment).requireContext()
                    // ThirdFragment supplies the profile here, and the resulting view model is
                    // SecondViewModel.
                    val profile = fragment.arguments?.getSerializable("ARG_PROFILE")!! as Profile
                    val dataModule = viewModelDeps.primaryModule
                    val apiClient = (dataModule.value as DataModule).provideApiClient(context)

                    return SecondViewModel(
                        profile,
                        ApiSource(apiClient),
                        (viewModelDeps.secondaryModule.value as ProfileModule).provideProfileRepository(context),
                        NetworkModule.provideDownloadClient(viewModelDeps.tertiaryModule.value as NetworkModule, context),
                        DataModule.provideTimeoutPolicy(dataModule.value as DataModule)
                    ) as T
                }
            }
            9 -> {
                if (modelClass.isAssignableFrom(app.mediaviewer.DownloadViewModel::class.java)) {
                    // FragmentDependencies(1) is used like branch 2's holder, but appModule is
                    // read directly here instead of through appModuleLazy.value.
                    val fragmentDeps = FragmentDependencies(1)
                    val context = (fragment as MediaViewerFragment).requireContext()
                    val mediaInfo = fragment.requireArguments().getSerializable("ARG_MEDIA_INFO") as MediaInfo
                    // initializes the lazily created module
                    fragmentDeps.appModule
                    // The repository combines the database singleton, app storage, a LocalStorage
                    // over this context and the settings singleton.
                    val mediaRepository = MediaRepository(
                        AppDatabase.instance,
                        AppModule.provideStorage(context),
                        LocalStorage(context),
                        SettingsStore.instance
                    )
                    // Here the tertiary slot is the NetworkModule, while branch 2 reads
                    // primaryModule for the download client.
                    val downloadClient = NetworkModule.provideDownloadClient(fragmentDeps.tertiaryModule.value as NetworkModule, context)
                    val fileManager = AppModule.provideFileManager(fragmentDeps.appModule)
                    val mediaSaver = MediaSaver(context)
                    // One DataModule slot feeds five providers below, each reading value and
                    // casting again.
                    val dataModule = fragmentDeps.secondaryModule

                    return app.mediaviewer.DownloadViewModel(
                        mediaInfo,
                        mediaRepository,
                        downloadClient,
                        mediaSaver,
                        fileManager,
                        DataModule.provideMediaStore(dataModule.value as DataModule, context),
                        DataModule.provideStoriesRepository(dataModule.value as DataModule, context),
                        DataModule.provideHighlightRepository(dataModule.value as DataModule, context),
                        DataModule.provideSessionRepository(dataModule.value as DataModule, context),
                        DataModule.provideTimeoutPolicy(dataModule.value as DataModule)
                    ) as T
                }
            }
            10 -> {
                if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
                    // SearchDependencies is used by branches 10 and 11, with a different integer
                    // each time. secondaryModule is read as a DataModule in both.
                    val searchDeps = SearchDependencies(0)
                    val context = (fragment as SearchFragment).requireContext()
                    // initializes the lazily created module
                    searchDeps.appModuleLazy.value
                    // A new validator is created for each view model, not taken from a module.
                    val credentialsValidator = CredentialsValidator()

                    return LoginViewModel(
                        credentialsValidator,
                        DataModule.provideSessionRepository(searchDeps.secondaryModule.value as DataModule, context),
                        ResourceProvider(context)
                    ) as T
                }
            }
            11 -> {
                if (modelClass.isAssignableFrom(app.downloads.DownloadViewModel::class.java)) {
                    val searchDeps = SearchDependencies(1)
                    val context = (fragment as DownloadsFragment).requireContext()
                    // resourceProvider is built first because two of the constructor arguments
                    // below take it.
                    val resourceProvider = ResourceProvider(context)
                    // initializes the lazily created module
                    searchDeps.appModuleLazy.value
                    val database = AppDatabase.instance
                    val storage = AppModule.provideStorage(context)
                    // The profile repository is built directly from the database, a new
                    // ProfileMapper and storage, not through ProfileModule as in branch 0.
                    val profileRepository = ProfileRepository(database, ProfileMapper(), storage)

                    // The last three arguments are built from classes in other packages with the
                    // shown values and passed on unchanged.
                    return app.downloads.DownloadViewModel(
                        profileRepository,
                        DataModule.provideSessionRepository(searchDeps.secondaryModule.value as DataModule, context),
                        androidx.appcompat.view.menu.d_2(resourceProvider, 25),
                        androidx.core.widget.k_2(resourceProvider),
                        com.bumptech.glide.g_2(1)
                    ) as T
                }
            }
            else -> {
                // This branch is reached for every viewModelType not listed above, so the class
                // check is the only guard before casting the fragment to OverviewFragment.
                if (modelClass.isAssignableFrom(MediaLibraryViewModel::class.java)) {
                    val serviceDeps = ViewModelDependencies(3)
                    val context = (fragment as OverviewFragment).requireContext()
                    // initializes the lazily created module
                    serviceDeps.appModule
                    val database = AppDatabase.instance
                    val storage = AppModule.provideStorage(context)
                    // This four-argument form takes the database and storage in addition to
                    // settings and the analytics logger.
                    val premiumDependencies = PremiumDependencies(
                        database,
                        storage,
                        SettingsStore.instance,
                        AppModule.provideAnalyticsLogger()
                    )
                    // The secondaryModule slot is kept and read three times below: for the api
                    // client, the download client and the debug meta.
                    val networkModule = serviceDeps.secondaryModule
                    val apiClientModule = networkModule.value as NetworkModule
                    // initializes the lazily created module
                    serviceDeps.primaryModule.value

                    // All three network-derived arguments come from the same secondaryModule slot,
                    // while the timeout policy comes from the tertiary slot.
                    return MediaLibraryViewModel(
                        premiumDependencies,
                        NetworkModule.provideApiClient(apiClientModule, context, ClientType.PRIMARY),
                        NetworkModule.provideDownloadClient(networkModule.value as NetworkModule, context),
                        NetworkModule.provideDebugMeta(networkModule.value as NetworkModule),
                        DataModule.provideTimeoutPolicy(serviceDeps.tertiaryModule.value as DataModule)
                    ) as T
                }
            }
        }
        // Reached whenever the branch chosen by viewModelType does not accept modelClass,
        // including a request for another screen's view model.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
