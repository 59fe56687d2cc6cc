package com.vellator.instasave.mvvm.main.activity.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.I_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.download.settings.MediaSettingsReader
import app.home.HomeViewModel
import app.home.MainActivityAction
import app.home.DownloadDialog
import app.home.DownloadInfoAction
import app.home.MainActivityAction2
import app.home.MainActivityCoroutine
import app.startup.AppUpdateInfoRequest
import app.startup.StoragePermissionHelper
import ads.AppodealState
import app.home.MainActivityLaunchCoroutine
import app.home.MainActivityObserverCoroutine
import navigation.replaceFragment
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import app.holder2.PostStore
import app.settings.DataHelper
import app.wrapper.CaptionFilter
import billing.BillingManager
import billing2.ProductCatalog
import app.posts.PostStore as HomePostStore
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.databinding.ActivityMainBinding
import data.DownloadRepository
import com.vellator.instasave.mvvm.main.activity.presentation.manager.NotificationRightManager
import database.DatabaseHolder
import link.UrlType
import parser.UrlParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import legacy.LegacyDatabaseChecker
import app.welcome.WelcomeFragment

/** The launcher: it hosts every screen in its fragment container. */
class MainActivity : BaseViewModelActivity() {

    companion object : io.sentry.hints.i(0) {
        /** The extra under which ShareUrlActivity hands on a shared link. */
        const val KEY_SHARE_URL = "KEY_SHARE_URL"

        /**
         * The "already downloaded" and "several media" prompts: the button downloads the post,
         * "choose" picks its media, and closing lets the held-back error messages through again.
         */
        fun showDownloadDialog(activity: MainActivity, title: String, message: String, buttonLabel: String, info: DownloadInfo) =
            DownloadDialog(activity, title, message, buttonLabel, DownloadInfoAction(activity, info, 0), DownloadInfoAction(activity, info, 1)) {
                MainActivityAction2(activity, 23)(true)
            }.show()
    }

    lateinit var binding: ActivityMainBinding
        private set

    override val fragmentContainerId: Int = R.id.frameLayout

    @JvmField
    val legacyDatabaseChecker = lazy { LegacyDatabaseChecker() }

    /** The link shared into the app, until the home screen takes it. */
    var sharedUrl: String? = null

    /**
     * The downloads' and the app's prompts, as ViewModelFactory(0) builds them (the factory waits
     * for its other view models).
     */
    internal val viewModel: HomeViewModel by viewModels {
        viewModelFactory { initializer { HomeViewModel(DownloadRepository(), HomePostStore(AppDatabase.postDao(), 4), MediaSettingsReader.instance) } }
    }

    internal fun homeViewModel() = viewModel

    /** The ad SDK's state, made before its first call. */
    @JvmField
    val appodealState = lazy { AppodealState }

    /** Asks for the storage permission a download needs where the device wants it. */
    @JvmField
    val storagePermissionHelper = lazy { StoragePermissionHelper() }

    /** The store's in-app update, asked for when the update check first runs. */
    @JvmField
    val appUpdateHelper = lazy { AppUpdateInfoRequest(this) }

    /** The download queue. */
    val databaseHolder by lazy { DatabaseHolder() }

    // Billing follows this activity's lifecycle; the premium screen buys through it.
    val billingManager by lazy { BillingManager(this, PostStore(DataHelper), CaptionFilter(DataHelper), ProductCatalog.products) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The picked theme lays its colours over the manifest's before any view is made.
        theme.applyStyle(DataHelper.getThemeMode().styleRes, true)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The permission's answer is registered before the activity starts, as the launcher wants.
        storagePermissionHelper.value.registerLauncher(this)
        billingManager
        // The workers ask it whether the home screen shows and whether the app is in front.
        lifecycle.addObserver(NotificationRightManager(this, navigator, fragmentContainerId))
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = MainActivityLaunchCoroutine(this, savedInstanceState, null) as suspend CoroutineScope.() -> Unit)
        // The startup state is collected for as long as the activity lives.
        lifecycleScope.launch { MainActivityCoroutine(DataHelper, this@MainActivity)(this) }
        // Billing errors are logged for as long as the activity lives.
        lifecycleScope.launch { MainActivityObserverCoroutine(this@MainActivity)(this) }
        viewModel.rateAppEvent.liveData.e(this, I_2 { MainActivityAction.Rate(this) })
        // A session the service ended, and a WebView the device lacks, are told in a message.
        viewModel.flaggedEvent.liveData.e(this, I_2(MainActivityAction2(this, 13)::invoke))
        viewModel.detachTarget.liveData.e(this, I_2(MainActivityAction2(this, 14)::invoke))
        // The update offer: checked once a dismissed offer is a day old, shown a moment later, and
        // its button starts the update.
        viewModel.mediaEvent.liveData.e(this, I_2(MainActivityAction2(this, 7)::invoke))
        viewModel.releaseEvent.liveData.e(this, I_2(MainActivityAction2(this, 10)::invoke))
        viewModel.previewView.liveData.e(this, I_2(MainActivityAction2(this, 11)::invoke))
        // A failed post's snackbar button opens the downloads list.
        viewModel.thumbnailView.liveData.e(this, I_2(MainActivityAction2(this, 19)::invoke))
        // With the app in front its prompts show here: the workers' notifications of them go.
        viewModel.incompleteEvent.liveData.e(this, I_2(MainActivityAction2(this, 1)::invoke))
        viewModel.erroredEvent.liveData.e(this, I_2(MainActivityAction2(this, 2)::invoke))
        // Ads for users without premium: the SDK starts, and an interstitial follows the downloads.
        viewModel.permissionEvent.liveData.e(this, I_2(MainActivityAction2(this, 15)::invoke))
        viewModel.promptEvent.liveData.e(this, I_2(MainActivityAction2(this, 4)::invoke))
        // The prompts of a link: saved before, or several media; the button downloads after the
        // storage permission.
        viewModel.alreadyDownloadedEvent.liveData.e(this, I_2(MainActivityAction2(this, 20)::invoke))
        viewModel.askEvent.liveData.e(this, I_2(MainActivityAction2(this, 21)::invoke))
        viewModel.chooseEvent.liveData.e(this, I_2(MainActivityAction2(this, 22)::invoke))
        viewModel.downloadEvents.liveData.e(this, I_2(MainActivityAction2(this, 5)::invoke))
        viewModel.downloadEvent.liveData.e(this, I_2(MainActivityAction2(this, 6)::invoke))
        // Failed posts the user has not seen yet.
        viewModel.queueEvent.liveData.e(this, I_2(MainActivityAction2(this, 17)::invoke))
    }

    // The view model checks its prompts each time the activity comes to the front.
    override fun onStart() {
        super.onStart()
        viewModel.setObserving(true)
    }

    // An update already under way goes on when the activity comes back.
    override fun onResume() {
        super.onResume()
        MainActivityAction2(this, 8)(null)
    }

    override fun onStop() {
        viewModel.setObserving(false)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent(intent)
        handleIntent(intent)
    }

    /** Takes the link ShareUrlActivity handed on; the extra goes so that a restart won't take it again. */
    fun processIntent(intent: Intent?) {
        val url = intent?.getStringExtra(KEY_SHARE_URL) ?: return
        intent.removeExtra(KEY_SHARE_URL)
        sharedUrl = url
    }

    /**
     * Downloads the shared link. A profile's link stays for the home screen, which opens the
     * profile (PromoViewModel.openLink).
     */
    fun handleIntent(intent: Intent?) {
        val url = sharedUrl ?: return
        if (UrlParser.type(UrlParser.clean(url)?.let { UrlParser.extract(it) }) == UrlType.PROFILE) return
        sharedUrl = null
        databaseHolder.addUrl(url)
    }

    /** The startup state ended (loaded or not): the screens may use the remote config now. */
    fun onStartupCompleted() {
        // The first start shows the welcome flow until it has been finished once; the flow opens
        // the home screen itself.
        if (navigator.findFragment(fragmentContainerId) == null &&
            DataHelper.preferences.getBoolean("KEY_WELCOME_SCREEN_ENABLED", true)
        ) {
            replaceFragment(WelcomeFragment())
            return
        }
        // The home screen: shown in an empty container, else the back stack pops down to it.
        MainActivityAction2(this, 9)(null)
    }
}
