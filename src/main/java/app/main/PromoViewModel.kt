/*
 * Backs the home screen's promo, sale, notice and link-entry UI by keeping many state holders and
 * one-shot emitters for the view to observe, filled from the preferences, the remote config, the
 * token flow and database count queries. Construction launches collectors for tokens, error
 * counts, posts and app events in viewModelScope, then runs the one-time premium, free-premium
 * expiry and notification-permission checks. Checks that need the remote config run at once if the
 * ConfigCache is already ready; otherwise cacheListener stays in the cache's listeners until
 * onCleared. Sale and free-premium deadlines are stored as absolute milliseconds and always
 * compared with settingsRepository.getCurrentTime().
 */
package app.main

import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.vellator.instasave.core.data.config.remote.entity.NotificationsInfo
import config.ConfigCache
import dao.DownloadInfoQueryCallable
import dao.PostDao
import dao.PostQueryCallable
import events.AppEvents
import factories.PostSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.LinkParser
import livedata.ActionLiveData
import livedata.EventLiveData
import livedata.StateLiveData
import model.LinkType
import app.posts.PostStore
import profile.ProfileRequest
import queryflow.QueryFlowFactory
import app.actions.SettingsRepository
import time.TimeUtils
import tokens.TokenProvider
import utils.ContextProvider
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.container.AppFactories
import app.container.DatabaseModule
import app.db.DatabaseHolder
import app.download.model.FullPost
import app.feed.CollectFunction
import app.livedata.ResultChannel
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.settings.DataHelper
import app.settings.hasActivePurchase
import app.settings.isPremiumActive
import app.state.TrialState
import com.bumptech.glide.c_2 as DownloadTexts
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import config.getFlag
import config.getNotificationsInfo
import config.getNumber
import config.isReady
import config.listeners
import errors.ErrorType
import kotlinx.coroutines.flow.map
import post.PostItem

class PromoViewModel(
    val settingsRepository: SettingsRepository,
    val postStore: PostStore,
    val debugMeta: io.sentry.internal.debugmeta.c_2
) : BaseViewModel() {
    /**
     * Latest count from observeDownloadErrors; updateTotalCount adds it to secondaryCount.
     */
    var primaryCount = 0
    /**
     * Latest count from observePostErrors. Example: 2 download errors and 3 post errors make a
     * total of 5.
     */
    var secondaryCount = 0
    /**
     * Filled by processNotificationVersion only while the NOTIFICATION_INFO_ENABLED flag is on; it
     * stays null otherwise or when the cache has no info.
     */
    var notificationsInfo: NotificationsInfo? = null

    /**
     * These LiveData holders start at null, so an observer sees no real value until one of the
     * methods below sets it.
     */
    val buyPremiumVisible = StateLiveData(null)
    val premiumSectionVisible = StateLiveData(null)
    val blurEnabled = StateLiveData(null)
    val saleBannerEvent = EventLiveData()
    val dialogVisible = StateLiveData(null)
    val saleProgress = StateLiveData(null)
    val saleVisible = StateLiveData(null)
    val saleLabel = StateLiveData(null)
    val saleOn = StateLiveData(null)
    val notificationsAllowedEvent = EventLiveData()
    val premiumEvent = EventLiveData()
    val lifetimeSaleEvent = EventLiveData()
    val trialEvent = EventLiveData()
    val restoreEvent = EventLiveData()
    val purchaseEvent = EventLiveData()
    val closeEvent = EventLiveData()
    val shareEvent = EventLiveData()
    val openEvent = EventLiveData()
    val bannerEvent = EventLiveData()
    val clickEvent = EventLiveData()
    val dismissEvent = EventLiveData()
    val promoEvent = EventLiveData()
    val freePremiumOfferEvent = EventLiveData()
    val settingsEvent = EventLiveData()
    val historyEvent = EventLiveData()
    val tipsEvent = EventLiveData()
    val helpTipEvent = EventLiveData()
    val freeOfferVisible = StateLiveData(null)
    val mediaCountState = StateLiveData(null)
    val hasMediaState = StateLiveData(null)
    val totalCountState = StateLiveData(null)
    val hasTotalState = StateLiveData(null)
    val rateEvent = EventLiveData()
    val openUrlEvent = EventLiveData()
    val feedbackEvent = EventLiveData()
    val downloadsEvent = EventLiveData()
    val openProfileEvent = EventLiveData()
    val pasteEvent = EventLiveData()
    val saleEndChannel = ActionLiveData()
    val tipsVisible = StateLiveData(null)
    val premiumState = StateLiveData(null)
    val saleTimerTick = EventLiveData()
    val notificationInfoAvailable = StateLiveData(null)
    val notificationUnseen = StateLiveData(null)
    val notificationsEvent = EventLiveData()
    val helpEvent = EventLiveData()
    val freeOfferHidden = StateLiveData(null)

    // The home screen's states and events (MainFragment observes them).
    val url = StateHolder("")
    val isLoading = StateHolder(false)
    val isClearVisible = StateHolder(false)
    val isTimerVisible = StateHolder(false)
    val isMenuOpened = StateHolder(false)
    val isRefreshVisible = StateHolder(true)
    val isSubscriptionVisible = StateHolder(false)
    val isDirectLinkVisible = StateHolder(true)
    val isMessengersVisible = StateHolder(true)
    val isProfileVisible = StateHolder(true)
    val isPremium = StateHolder(false)
    val isArrowVisible = StateHolder(true)
    val isSettingsVisible = StateHolder(true)
    val isSaveEnabled = StateHolder(false)
    val isSizeVisible = StateHolder(true)
    val isDownloadsVisible = StateHolder(true)
    val isFavouritesVisible = StateHolder(true)
    val isRemoveAdsVisible = StateHolder(false)
    val adsFreeTime = StateHolder(0L)
    /**
     * Starts empty and is replaced by every page snapshot that observePosts collects.
     */
    val posts = StateHolder<PagingData<PostItem>>(PagingData.empty())
    /**
     * Set by openLink when a profile link is opened; onProfileClick reads it back through
     * profile.state.
     */
    val profile = StateHolder<ProfileRequest?>(null)

    val backPressed = ValueEmitter<Unit>()
    val message = ValueEmitter<String>()
    val messageRes = ValueEmitter<Int>()
    val openUrl = ValueEmitter<String>()
    val startIntent = ValueEmitter<Intent>()
    val shareText = ValueEmitter<String>()
    val scrollToTop = ValueEmitter<Unit>()
    val refreshPosts = ValueEmitter<Unit>()
    val retryPosts = ValueEmitter<Unit>()
    val showDialog = ValueEmitter<DialogFragment>()
    val openMenuPage = ValueEmitter<Unit>()
    val closeMenuPage = ValueEmitter<Unit>()
    val startTimer = ValueEmitter<Long>()
    val stopTimer = ValueEmitter<Unit>()
    val showPremiumBanner = ValueEmitter<Unit>()
    val showRateDialog = ValueEmitter<Unit>()
    val showWhatsNew = ValueEmitter<Unit>()
    val openHistory = ValueEmitter<Unit>()
    val openSettings = ValueEmitter<Unit>()
    val openAppearance = ValueEmitter<Unit>()
    val openSubscription = ValueEmitter<Unit>()
    val openLogin = ValueEmitter<Unit>()
    val openHelp = ValueEmitter<Unit>()
    val openAboutUs = ValueEmitter<Unit>()
    val commands = ValueEmitter<Any>()
    val showError = ValueEmitter<String>()
    val clearFocus = ValueEmitter<Unit>()
    val favouriteAdded = ValueEmitter<Unit>()

    // What the trial, sale and notice pieces beside this class read and set.
    val resultChannel = ResultChannel<Any>()
    val freeTrialState = StateHolder(false)
    val premiumSaleState = StateHolder(false)
    val premiumForFreeState = StateHolder(false)
    val stateEmitter = ValueEmitter<TrialState>()
    /**
     * Exposes the same debugMeta object whose u() result gates the premium, subscription and sale
     * checks below.
     */
    val checker get() = debugMeta
    val notificationsState = ValueEmitter<Unit>()
    val notificationsLoading = StateHolder(false)
    val tipsState = ValueEmitter<Unit>()
    val helpButtonTipState = ValueEmitter<Unit>()

    /**
     * Built with this view model and added to the cache's listeners in init; onCleared removes it
     * so the list stops holding it.
     */
    val cacheListener = PromoConfigListener(this)

    /**
     * The helpers called with this launch scope only start their collectors with launchIn and
     * return, so the one-shot checks after them run without waiting. The collectors are children
     * of viewModelScope and stop when it is cancelled. checkNotificationPermission comes last
     * because its one-second delays would otherwise hold up the other steps.
     */
    init {
        viewModelScope.launch {
            observeTokens(this)
            observeDownloadErrors(this)
            observePostErrors(this)
            observePosts(this)
            observeAppEvents(this)
            observeBlur()
            updatePremiumStates()
            checkPremiumForFreeExpired()
            checkNotificationPermission()
        }

        with(settingsRepository.cache as ConfigCache) {
            // The add and the isReady check happen under one lock on listeners, so the ready state
            // is read only after the listener is in place.
            synchronized(listeners) {
                listeners.add(cacheListener)
                // The config is already loaded, so the listener will not be called for it
                if (isReady) {
                    // The same three steps as onConfigReady, in the same order.
                    viewModelScope.launch {
                        refreshSaleTimer()
                        processNotificationVersion()
                        if (canShowFreePremiumOffer()) {
                            com.bumptech.glide.e_2.g(freePremiumOfferEvent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the listener under the same lock that init used to add it.
     */
    public override fun onCleared() {
        with(settingsRepository.cache as ConfigCache) {
            synchronized(listeners) {
                listeners.remove(cacheListener)
            }
        }
    }

    /**
     * Every flag must pass in turn: the remote flag must be on, and free premium must not be
     * active, bought before or tried before. The stored download count must then be above 14, and
     * only then does the token check decide. Example: count 15 returns
     * TokenProvider.isAvailable(); count 14 returns false.
     */
    private suspend fun canShowFreePremiumOffer(): Boolean {
        if (!(settingsRepository.cache as ConfigCache).remoteConfig.getFlag("FREE_PREMIUM_OFFER_ENABLED")) return false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_PREMIUM_FOR_FREE_ENABLED", false)) return false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_PREMIUM_BOUGHT_EARLIER", false)) return false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_TRIED_PREMIUM_FOR_FREE_BEFORE", false)) return false
        val prefsHelper = settingsRepository.dataHelper.prefs
        val sharedPreferences = prefsHelper.sharedPreferences as SharedPreferences
        val count = sharedPreferences.getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
        if (count > 14) return TokenProvider.isAvailable()
        return false
    }

    private suspend fun updateMediaCount(list: List<*>) {
        // Counting runs on the IO dispatcher and the result is set back on the caller's context.
        // Example: an empty list sets 0 and false.
        val count = withContext(Dispatchers.IO) {
            list.count()
        }
        mediaCountState.setValue(count)
        hasMediaState.setValue(count > 0)
    }

    private fun updateTotalCount() {
        // Both counts start at 0, so the total is valid even before either query has emitted.
        val total = primaryCount + secondaryCount
        totalCountState.setValue(total)
        hasTotalState.setValue(total > 0)
    }

    /**
     * When the sale is off, saleEndChannel is called and nothing is stored. Otherwise an end time
     * of 0 means no timer has started yet, so one is started and stored. A running timer is handed
     * to e_2.g with saleTimerTick. An expired timer records the finish time and resets the end to
     * 0, so the next eligible period starts a fresh timer.
     */
    private suspend fun refreshSaleTimer() {
        if (!isLifetimeSaleEnabled()) {
            saleEndChannel.call()
            return
        }
        val prefsHelper = settingsRepository.dataHelper.prefs
        val sharedPreferences = prefsHelper.sharedPreferences as SharedPreferences
        var endTime = sharedPreferences.getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", 0L)
        if (endTime == 0L) {
            // isLifetimeSaleEnabled already returned false when these days are 0 or less with no
            // stored end, so this value is positive here.
            val days = (settingsRepository.cache as ConfigCache).remoteConfig.getNumber("LIFETIME_PREMIUM_SALE_TIMER_DAYS")
            // Days become milliseconds: 3 days adds 3 × 86,400,000 = 259,200,000 ms to now.
            endTime = settingsRepository.getCurrentTime() + days * 24 * 60 * 60 * 1000
            val prefsHelper2 = settingsRepository.dataHelper.prefs
            prefsHelper2.put(endTime, "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS")
        }
        val remaining = endTime - settingsRepository.getCurrentTime()
        if (remaining > 0L) {
            com.bumptech.glide.e_2.g(saleTimerTick)
        } else {
            val nowMillis = settingsRepository.getCurrentTime()
            val prefsHelper2 = settingsRepository.dataHelper.prefs
            // This finish time is what isSaleBannerInPeriod later measures its display period
            // from.
            prefsHelper2.put(nowMillis, "KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS")
            val prefsHelper3 = settingsRepository.dataHelper.prefs
            prefsHelper3.put(0L, "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS")
        }
    }

    /**
     * At most one of the three events goes out on each call, each after one second: the
     * notification screen, the tips or the help-button tip, in that order of priority.
     */
    private suspend fun checkNotificationPermission() {
        var allowed = true
        // Below API 33 no runtime permission is needed, so allowed stays true.
        if (Build.VERSION.SDK_INT >= 33) {
            val applicationContext = ContextProvider.getContext().applicationContext
            val result = ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS")
            // 0 is PackageManager.PERMISSION_GRANTED.
            allowed = result == 0
        }
        if (allowed) {
            val prefsHelper = settingsRepository.dataHelper.prefs
            // Granting the permission turns the notification screen's key back on, so a later loss
            // of permission shows the screen again.
            prefsHelper.put(true, "KEY_IS_ALLOW_NOTIFICATION_SCREEN_ENABLED")
        }
        if (!allowed) {
            val prefsHelper = settingsRepository.dataHelper.prefs
            // The key defaults to true, so a user without the permission sees the screen until
            // something else stores false.
            if (prefsHelper.getBoolean("KEY_IS_ALLOW_NOTIFICATION_SCREEN_ENABLED", true)) {
                delay(1000L)
                com.bumptech.glide.e_2.g(notificationsAllowedEvent)
                // Returns so the tips wait for a later run.
                return
            }
        }
        val prefsHelper2 = settingsRepository.dataHelper.prefs
        if (prefsHelper2.getBoolean("KEY_IS_TIPS_ENABLED", true)) {
            delay(1000L)
            com.bumptech.glide.e_2.g(tipsEvent)
        } else {
            val prefsHelper3 = settingsRepository.dataHelper.prefs
            // With both tip keys off, nothing is sent.
            if (!prefsHelper3.getBoolean("KEY_IS_TIP_FOR_HELP_BUTTON_ENABLED", true)) return
            delay(1000L)
            com.bumptech.glide.e_2.g(helpTipEvent)
        }
    }

    private suspend fun updateFreeOffer(list: List<*>) {
        val hide = withContext(Dispatchers.IO) {
            list.count() > 0
        }
        val hasActivePurchase = settingsRepository.dataHelper.hasActivePurchase()
        if (hasActivePurchase) {
            freeOfferVisible.setValueIfChanged(hide)
        } else {
            freeOfferHidden.setValueIfChanged(hide)
        }
    }

    /**
     * Only active free premium is checked. A missing finish time reads as 0, so any current time
     * counts as past it and free premium is switched off.
     */
    private suspend fun checkPremiumForFreeExpired() {
        var expired = false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_PREMIUM_FOR_FREE_ENABLED", false)) {
            val now = settingsRepository.getCurrentTime()
            val prefsHelper = settingsRepository.dataHelper.prefs
            val finishTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_PREMIUM_FOR_FREE_FINISH_MILLIS", 0L)
            expired = now > finishTime
        }
        if (expired) {
            settingsRepository.setPremiumForFree(false)
        }
    }

    private suspend fun observeTokens(scope: CoroutineScope) {
        val flow = TokenProvider.observe()
        // Every token emission recomputes the premium visibility states.
        flow.onEach { updatePremiumStates() }.launchIn(scope)
    }

    /**
     * Reads the preference once, with a default of true; later changes to it are not picked up
     * here.
     */
    private suspend fun observeBlur() {
        val prefsHelper = settingsRepository.dataHelper.prefs
        val enabled = prefsHelper.getBoolean("KEY_BLUR_ENABLED", true)
        blurEnabled.setValue(enabled)
    }

    private suspend fun observeDownloadErrors(scope: CoroutineScope) {
        val dao = settingsRepository.database.downloadInfoDao()
        // Counts download rows that have stopped downloading, carry an error, and whose error has
        // not been viewed.
        val query = com.bumptech.glide.b_2.b(0, "SELECT COUNT(*) FROM DownloadInfo WHERE isDownloading = 0 AND error IS NOT NULL AND isErrorViewed = 0")
        val tables = arrayOf("DownloadInfo")
        val callable = DownloadInfoQueryCallable(dao, query, 1)
        // createFlow gets the table the query reads along with the query itself; each count it
        // emits replaces primaryCount.
        val flow = QueryFlowFactory.createFlow(dao.db, tables, callable)
        flow.onEach { count ->
            primaryCount = count
            updateTotalCount()
        }.launchIn(scope)
    }

    private suspend fun observePostErrors(scope: CoroutineScope) {
        val dao = postStore.dao as PostDao
        // Counts posts that have stopped downloading and have an unviewed problem: either an
        // error, or fewer downloaded media than expected. Example: countMedia 5 with
        // countDownloadedMedia 3 and no error is counted.
        val query = com.bumptech.glide.b_2.b(0, "\n    SELECT COUNT(*) \n    FROM Post post\n    JOIN DownloadPostInfo info ON post.downloadPostInfoId = info.id\n    WHERE info.isDownloading = 0 AND info.isErrorViewed = 0 AND (info.countDownloadedMedia != info.countMedia OR info.error IS NOT NULL)\n    ")
        val tables = arrayOf("Post", "DownloadPostInfo")
        val callable = PostQueryCallable(dao, query, 1)
        val flow = QueryFlowFactory.createFlow(dao.db, tables, callable)
        flow.onEach { count ->
            secondaryCount = count
            updateTotalCount()
        }.launchIn(scope)
    }

    /**
     * The notice is marked unseen when the config's version is above the last seen one, or when
     * daysBetween(now, last view) is above 45. Example: version 4 with a stored 3 is unseen. The
     * stored version defaults to 0, so any version of 1 or more counts as new on first use.
     */
    private suspend fun processNotificationVersion() {
        if (!(settingsRepository.cache as ConfigCache).remoteConfig.getFlag("NOTIFICATION_INFO_ENABLED")) return
        val info = (settingsRepository.cache as ConfigCache).getNotificationsInfo()
        notificationsInfo = info
        val available = info != null
        notificationInfoAvailable.setValue(available)
        val version = info?.version
        val unseen = if (version != null) {
            val prefsHelper = settingsRepository.dataHelper.prefs
            val lastVersion = (prefsHelper.sharedPreferences as SharedPreferences).getInt("KEY_LAST_NOTIFICATION_VERSION", 0)
            version.toInt() > lastVersion
        } else {
            false
        }
        val currentTime = settingsRepository.getCurrentTime()
        val prefsHelper = settingsRepository.dataHelper.prefs
        val lastViewed = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LAST_VIEWED_NOTIFICATION_MILLIS", 0L)
        val daysSince = TimeUtils.daysBetween(currentTime, lastViewed)
        notificationUnseen.setValue(unseen || daysSince > 45L)
    }

    /**
     * The initial load of 99 is three pages of 33.
     */
    private suspend fun observePosts(scope: CoroutineScope) {
        // Paging config: page size 33, placeholders on, initial load 99, no max size, no jump threshold
        val config = PagingConfig(33, 33, true, 99, Int.MAX_VALUE, Int.MIN_VALUE)
        val sourceFactory = PostSourceFactory(postStore, 1)
        // Each stored post becomes its grid item; the pages are cached in viewModelScope, so a new
        // view gets the ones already loaded.
        @Suppress("UNCHECKED_CAST")
        val toItem = CollectFunction(2, null) as suspend (FullPost) -> PostItem
        // Each page of stored posts is mapped to grid items, and every snapshot is pushed into
        // posts.
        val pages = Pager(config, pagingSourceFactory = sourceFactory).flow
            .map { data -> data.map(toItem) }
            .cachedIn(viewModelScope)
        pages.onEach { posts.setValue(it) }.launchIn(scope)
    }

    /**
     * Buying is offered only without an active purchase, and the premium section always shows when
     * premium is active. In every other case the result of debugMeta.u() decides both.
     */
    private suspend fun updatePremiumStates() {
        val hasActivePurchase = settingsRepository.dataHelper.hasActivePurchase()
        buyPremiumVisible.setValue(if (hasActivePurchase) false else debugMeta.u())
        val premiumActive = settingsRepository.dataHelper.isPremiumActive()
        premiumSectionVisible.setValue(if (premiumActive) true else debugMeta.u())
    }

    /**
     * Each update must be a list, since it is passed to updateMediaCount, which counts it into
     * mediaCountState and hasMediaState.
     */
    private suspend fun observeAppEvents(scope: CoroutineScope) {
        val flow = AppEvents.updates
        flow.onEach { updateMediaCount(it) }.launchIn(scope)
    }

    /**
     * Each gate returns false in order: premium already active, debugMeta.u() false, outside the
     * display period, or the remote flag off. The last step is isSaleBannerClosedRecently.
     * Example: timer days 0 with a stored end of 0 returns false.
     */
    suspend fun isLifetimeSaleEnabled(): Boolean {
        if (settingsRepository.dataHelper.isPremiumActive()) return false
        if (!debugMeta.u()) return false
        if (!isSaleBannerInPeriod()) return false
        if (!(settingsRepository.cache as ConfigCache).remoteConfig.getFlag("LIFETIME_PREMIUM_SALE_ENABLED")) return false
        if ((settingsRepository.cache as ConfigCache).remoteConfig.getNumber("LIFETIME_PREMIUM_SALE_TIMER_DAYS") <= 0L) {
            // Without a configured timer the sale is shown only while an already started timer runs
            val prefsHelper = settingsRepository.dataHelper.prefs
            val endTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", 0L)
            if (endTime <= 0L) return false
        }
        return isSaleBannerClosedRecently()
    }

    /**
     * Returns true when TimeUtils.daysBetween(now, the stored close time) is above 0; with the key
     * absent, the close time is 0.
     */
    suspend fun isSaleBannerClosedRecently(): Boolean {
        val now = settingsRepository.getCurrentTime()
        val prefsHelper = settingsRepository.dataHelper.prefs
        val closedTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LIFETIME_PREMIUM_SALE_BANNER_CLOSED_MILLIS", 0L)
        return TimeUtils.daysBetween(now, closedTime) > 0L
    }

    /**
     * The sale may show only after more display-period days have passed since the last recorded
     * finish. Example: a period of 7 days with a finish 10 days ago returns true; 3 days ago
     * returns false.
     */
    suspend fun isSaleBannerInPeriod(): Boolean {
        val now = settingsRepository.getCurrentTime()
        val prefsHelper = settingsRepository.dataHelper.prefs
        val finishTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS", 0L)
        val daysSinceFinish = TimeUtils.daysBetween(now, finishTime)
        val periodDays = (settingsRepository.cache as ConfigCache).remoteConfig.getNumber("LIFETIME_PREMIUM_SALE_DISPLAY_PERIOD_DAYS")
        return daysSinceFinish > periodDays
    }

    /** The checks that need the remote config, run by PromoConfigListener once it is loaded. */
    suspend fun onConfigReady() {
        // refreshSaleTimer runs first, so an expired sale has its finish time stored before any
        // later sale check reads it.
        refreshSaleTimer()
        processNotificationVersion()
        if (canShowFreePremiumOffer()) com.bumptech.glide.e_2.g(freePremiumOfferEvent)
    }

    /** The sale banner may show: the lifetime sale is on for this user now. */
    suspend fun isBannerAllowed() = isLifetimeSaleEnabled()

    /** Whether the sale's stored timer still runs. */
    suspend fun loadSaleDeadline(): Boolean {
        // A missing key reads as 0, so no stored timer returns false.
        val end = settingsRepository.dataHelper.prefs.sharedPreferences.getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", 0L)
        return end > settingsRepository.getCurrentTime()
    }

    /** The link typed into the field: the clear button and save follow it. */
    fun onUrlChanged(text: String) {
        url.setValue(text)
        isClearVisible.setValue(text.isNotEmpty())
        isSaveEnabled.setValue(text.isNotBlank())
    }

    /**
     * Goes through onUrlChanged, so the clear and save states reset along with the text.
     */
    fun clearUrl() = onUrlChanged("")

    /**
     * A link of the service goes on through openLink (a profile opens, anything else downloads);
     * other text gets the message the download gives a wrong link.
     */
    fun onDownloadClick() {
        val link = url.getValue()
        val found = LinkParser.extractUrl(link)?.let { LinkParser.normalize(it) }
        if (LinkParser.getLinkType(found) == null) {
            messageRes.send(DownloadTexts.D0(ErrorType.INVALID_URL_ERROR))
            return
        }
        clearFocus.call()
        openLink(link)
    }

    fun onSaveClick() = onDownloadClick()
    fun onDownloadsClick() = downloadsEvent.call()
    fun onSizeClick() = openAppearance.call()
    fun onArrowClick() = openMenuPage.call()
    fun onSettingsClick() = settingsEvent.call()
    fun onSubscriptionClick() = openSubscription.call()
    // The overview: the favourite and last profiles.
    fun onFavouritesClick() = historyEvent.call()
    /**
     * Both emitters fire, refresh first and then scroll to the top.
     */
    fun onRefreshClick() { refreshPosts.call(); scrollToTop.call() }
    /**
     * Blank text sends nothing.
     */
    fun onMessengersClick() { url.getValue().takeIf { it.isNotBlank() }?.let { shareText.send(it) } }
    /**
     * With tokens available, a non-null value from profile.state.d() is sent on commands; without
     * tokens, the login opens instead.
     */
    fun onProfileClick() { if (TokenProvider.isAvailable()) profile.state.d()?.let { commands.send(it) } else openLogin.call() }
    fun onDirectLinkClick() {
        // The extracted link is sent without normalizing; if no link is found, the invalid-link
        // message goes out instead.
        LinkParser.extractUrl(url.getValue())?.let { openUrl.send(it) } ?: messageRes.send(DownloadTexts.D0(ErrorType.INVALID_URL_ERROR))
    }

    /** The notices open, and their version counts as seen. */
    fun onWhatsNewClick() {
        // The checker runs in its own coroutine, so notificationsEvent is called without waiting
        // for it.
        viewModelScope.launch { NotificationVersionChecker(this@PromoViewModel).run() }
        notificationsEvent.call()
    }

    fun onMenuBackClick() = closeMenuPage.call()
    fun onShareClick() {
        val context = ContextProvider.getContext()
        // The share text is the formatted string with this app's package name filled in.
        shareText.send(context.getString(R.string.main_share_text, context.packageName))
    }
    fun onDeveloperClick() = openAboutUs.call()
    fun onHelpClick() = helpEvent.call()
    fun onAboutUsClick() = openAboutUs.call()
    fun onRemoveAdsClick() = openSubscription.call()
    fun onRateClick() = rateEvent.call()
    fun onPostClick(item: PostItem) = commands.send(item)
    /**
     * Writes the same state that updateMediaCount sets, so whichever runs last decides it.
     */
    fun onPagesUpdated(count: Int) = hasMediaState.setValue(count > 0)

    /** The clipboard's text goes into the link field. */
    fun paste(text: String) = onUrlChanged(text)

    /**
     * The order matters: expiry is checked first so that onViewReady sees free premium switched
     * off, and refreshSaleTimer records an ended sale before the timer is chosen.
     */
    fun onTimerFinished() {
        viewModelScope.launch {
            checkPremiumForFreeExpired()
            // A sale whose time ran out is recorded as finished.
            refreshSaleTimer()
            onViewReady()
        }
    }

    /** The premium parts of the screen and the free premium's timer, read again each time the view is made. */
    suspend fun onViewReady() {
        // A running free-premium timer takes precedence over the sale timer. startTimer receives
        // the absolute end time, while adsFreeTime holds the remaining milliseconds. Example: a
        // finish of now + 60,000 sets adsFreeTime to 60,000 and sends the finish time.
        updatePremiumStates()
        val premium = settingsRepository.dataHelper.isPremiumActive()
        isPremium.setValue(premium)
        isSubscriptionVisible.setValue(!settingsRepository.dataHelper.hasActivePurchase() && debugMeta.u())
        isRemoveAdsVisible.setValue(!premium)
        val finish = settingsRepository.dataHelper.prefs.sharedPreferences.getLong("KEY_PREMIUM_FOR_FREE_FINISH_MILLIS", 0L)
        val left = finish - settingsRepository.getCurrentTime()
        val running = settingsRepository.dataHelper.isPremiumForFree() && left > 0L
        // Without it, the lifetime sale's stored timer counts down while the sale is on.
        val saleEnd = settingsRepository.dataHelper.prefs.sharedPreferences.getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", 0L)
        // With && short-circuiting, loadSaleDeadline and isLifetimeSaleEnabled run only when no
        // free-premium timer is running.
        val sale = !running && loadSaleDeadline() && isLifetimeSaleEnabled()
        isTimerVisible.setValue(running || sale)
        if (running) {
            adsFreeTime.setValue(left)
            startTimer.send(finish)
        } else if (sale) {
            adsFreeTime.setValue(saleEnd - settingsRepository.getCurrentTime())
            startTimer.send(saleEnd)
        } else {
            // Stops any countdown when neither timer applies.
            stopTimer.call()
        }
    }

    /** Builds the view model as ViewModelFactory(2) builds the home screen's, from the app's one settings store, database and download queue. */
    object Factory : ViewModelProvider.Factory {
        /**
         * Each create builds new SettingsRepository and PostStore objects and returns a
         * PromoViewModel whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PromoViewModel(
            SettingsRepository(DataHelper, AppDatabase.instance, DatabaseHolder(), AppFactories.getSharedConfig()),
            PostStore(AppDatabase.postDao(), 4),
            DatabaseModule().premiumRepository(),
        ) as T
    }

    fun openLink(url: String) {
        val parsed = LinkParser.extractUrl(url)
        val result = parsed?.let { LinkParser.normalize(it) }
        if (LinkParser.getLinkType(result) == LinkType.PROFILE) {
            val stripped = result!!.substringAfter("instagram.com/", result)
            val trimmed = stripped.substringBefore("/", stripped)
            val user = ProfileRequest(trimmed)
            openProfileEvent.send(user)
            // Stored so that onProfileClick can send the same request later.
            profile.setValue(user)
        } else {
            openUrlEvent.send(url)
        }
    }
}
