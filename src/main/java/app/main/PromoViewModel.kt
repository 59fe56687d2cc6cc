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
import flows.FlowFilter
import flows.FlowMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.ResultLambda
import lambdas.ScopeLambda
import links.LinkParser
import livedata.ActionLiveData
import livedata.EventLiveData
import livedata.StateLiveData
import model.LinkType
import operators.FlowLambda
import paging.CachedFlowBlock
import paging.FlowFactory
import paging.PageFlowFetcher
import paging.PagingBlock
import paging.SourceFactoryBlock
import paging.TransformBlock
import app.posts.PostStore
import profile.ProfileRequest
import queryflow.QueryFlowFactory
import app.actions.SettingsRepository
import time.TimeUtils
import tokens.TokenProvider
import utils.ContextProvider

class PromoViewModel(
    val settingsRepository: SettingsRepository,
    val postStore: PostStore,
    val debugMeta: io.sentry.internal.debugmeta.c_2
) : BaseViewModel() {
    var primaryCount = 0
    var secondaryCount = 0
    var notificationsInfo: NotificationsInfo? = null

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

    val cacheListener = PromoConfigListener(this)

    init {
        // The observers are launched into this coroutine's scope, so they stop with
        // viewModelScope; launchIn returns at once, so the one-shot checks below run right after
        // setup, in this order.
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
            // The add and the isReady check share one lock on listeners, so neither can interleave
            // with other code that locks the same list.
            synchronized(listeners) {
                listeners.add(cacheListener)
                // The config is already loaded, so the listener will not be called for it
                if (isReady) {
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
     * Removing the listener stops the cache from holding a reference to this view model after it
     * is cleared.
     */
    public override fun onCleared() {
        with(settingsRepository.cache as ConfigCache) {
            synchronized(listeners) {
                listeners.remove(cacheListener)
            }
        }
    }

    private suspend fun canShowFreePremiumOffer(): Boolean {
        if (!(settingsRepository.cache as ConfigCache).remoteConfig.getFlag("FREE_PREMIUM_OFFER_ENABLED")) return false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_PREMIUM_FOR_FREE_ENABLED", false)) return false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_PREMIUM_BOUGHT_EARLIER", false)) return false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_TRIED_PREMIUM_FOR_FREE_BEFORE", false)) return false
        val prefsHelper = settingsRepository.dataHelper.prefs
        val sharedPreferences = prefsHelper.sharedPreferences as SharedPreferences
        val count = sharedPreferences.getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
        // The offer needs at least 15 downloaded media; 14 is not enough.
        if (count > 14) return TokenProvider.isAvailable()
        return false
    }

    private suspend fun updateMediaCount(list: List<*>) {
        // The list is counted on the IO dispatcher, and the states are set after returning to the
        // caller's context.
        val count = withContext(Dispatchers.IO) {
            list.count()
        }
        mediaCountState.setValue(count)
        hasMediaState.setValue(count > 0)
    }

    private fun updateTotalCount() {
        // Each count comes from its own flow; for example 2 download errors and 3 post errors give
        // 5.
        val total = primaryCount + secondaryCount
        totalCountState.setValue(total)
        hasTotalState.setValue(total > 0)
    }

    private suspend fun refreshSaleTimer() {
        if (!isLifetimeSaleEnabled()) {
            saleEndChannel.call()
            return
        }
        val prefsHelper = settingsRepository.dataHelper.prefs
        val sharedPreferences = prefsHelper.sharedPreferences as SharedPreferences
        var endTime = sharedPreferences.getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", 0L)
        // A stored 0 means no timer has started yet.
        if (endTime == 0L) {
            val days = (settingsRepository.cache as ConfigCache).remoteConfig.getNumber("LIFETIME_PREMIUM_SALE_TIMER_DAYS")
            // The end time is saved on first use, so the countdown survives restarts; 3 days gives
            // 3 * 86,400,000 = 259,200,000 ms.
            endTime = settingsRepository.getCurrentTime() + days * 24 * 60 * 60 * 1000
            val prefsHelper2 = settingsRepository.dataHelper.prefs
            prefsHelper2.put(endTime, "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS")
        }
        val remaining = endTime - settingsRepository.getCurrentTime()
        if (remaining > 0L) {
            com.bumptech.glide.e_2.g(saleTimerTick)
        } else {
            // When time runs out, the finish moment is recorded and the end time is reset to 0.
            // The sale then stays hidden through the display period checked by
            // isSaleBannerInPeriod, and after that a new timer starts.
            val nowMillis = settingsRepository.getCurrentTime()
            val prefsHelper2 = settingsRepository.dataHelper.prefs
            prefsHelper2.put(nowMillis, "KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS")
            val prefsHelper3 = settingsRepository.dataHelper.prefs
            prefsHelper3.put(0L, "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS")
        }
    }

    private suspend fun checkNotificationPermission() {
        var allowed = true
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions allowed
        // stays true.
        if (Build.VERSION.SDK_INT >= 33) {
            val applicationContext = ContextProvider.getContext().applicationContext
            val result = ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS")
            // 0 is PackageManager.PERMISSION_GRANTED.
            allowed = result == 0
        }
        if (allowed) {
            val prefsHelper = settingsRepository.dataHelper.prefs
            prefsHelper.put(true, "KEY_IS_ALLOW_NOTIFICATION_SCREEN_ENABLED")
        }
        // At most one event is sent per call: the allow-notifications screen takes priority and
        // returns, so tips are only shown when that screen is not shown.
        if (!allowed) {
            val prefsHelper = settingsRepository.dataHelper.prefs
            if (prefsHelper.getBoolean("KEY_IS_ALLOW_NOTIFICATION_SCREEN_ENABLED", true)) {
                delay(1000L)
                com.bumptech.glide.e_2.g(notificationsAllowedEvent)
                return
            }
        }
        val prefsHelper2 = settingsRepository.dataHelper.prefs
        if (prefsHelper2.getBoolean("KEY_IS_TIPS_ENABLED", true)) {
            delay(1000L)
            com.bumptech.glide.e_2.g(tipsEvent)
        } else {
            val prefsHelper3 = settingsRepository.dataHelper.prefs
            // The help tip is considered only when general tips are disabled.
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
            // Both branches store the same value, which is true when the list has at least one
            // element; setValueIfChanged skips repeats.
            freeOfferVisible.setValueIfChanged(hide)
        } else {
            freeOfferHidden.setValueIfChanged(hide)
        }
    }

    private suspend fun checkPremiumForFreeExpired() {
        var expired = false
        if (settingsRepository.dataHelper.prefs.getBoolean("KEY_PREMIUM_FOR_FREE_ENABLED", false)) {
            val now = settingsRepository.getCurrentTime()
            val prefsHelper = settingsRepository.dataHelper.prefs
            val finishTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_PREMIUM_FOR_FREE_FINISH_MILLIS", 0L)
            // If the finish time was never stored it reads as 0, so an enabled free premium counts
            // as expired at once.
            expired = now > finishTime
        }
        if (expired) {
            settingsRepository.setPremiumForFree(false)
        }
    }

    private suspend fun observeTokens(scope: CoroutineScope) {
        val flow = TokenProvider.observe()
        flow.onEach { updatePremiumStates() }.launchIn(scope)
    }

    private suspend fun observeBlur() {
        val prefsHelper = settingsRepository.dataHelper.prefs
        val enabled = prefsHelper.getBoolean("KEY_BLUR_ENABLED", true)
        blurEnabled.setValue(enabled)
    }

    private suspend fun observeDownloadErrors(scope: CoroutineScope) {
        val dao = settingsRepository.database.downloadInfoDao()
        // Counts finished downloads that failed and whose error has not been viewed yet; the
        // result becomes primaryCount.
        val query = com.bumptech.glide.b_2.b(0, "SELECT COUNT(*) FROM DownloadInfo WHERE isDownloading = 0 AND error IS NOT NULL AND isErrorViewed = 0")
        // This must list every table the query reads.
        val tables = arrayOf("DownloadInfo")
        val callable = DownloadInfoQueryCallable(dao, query, 1)
        val flow = QueryFlowFactory.createFlow(dao.db, tables, callable)
        flow.onEach { count ->
            primaryCount = count
            updateTotalCount()
        }.launchIn(scope)
    }

    private suspend fun observePostErrors(scope: CoroutineScope) {
        val dao = postStore.dao as PostDao
        // A post counts as failed once it is no longer downloading and its error is unviewed, when
        // either some media did not download or an error was stored.
        val query = com.bumptech.glide.b_2.b(0, "\n    SELECT COUNT(*) \n    FROM Post post\n    JOIN DownloadPostInfo info ON post.downloadPostInfoId = info.id\n    WHERE info.isDownloading = 0 AND info.isErrorViewed = 0 AND (info.countDownloadedMedia != info.countMedia OR info.error IS NOT NULL)\n    ")
        // Both joined tables are listed, because the query reads both.
        val tables = arrayOf("Post", "DownloadPostInfo")
        val callable = PostQueryCallable(dao, query, 1)
        val flow = QueryFlowFactory.createFlow(dao.db, tables, callable)
        flow.onEach { count ->
            secondaryCount = count
            updateTotalCount()
        }.launchIn(scope)
    }

    private suspend fun processNotificationVersion() {
        // When the flag is off, notificationsInfo and both related states are left as they were.
        if (!(settingsRepository.cache as ConfigCache).remoteConfig.getFlag("NOTIFICATION_INFO_ENABLED")) return
        val info = (settingsRepository.cache as ConfigCache).getNotificationsInfo()
        notificationsInfo = info
        val available = info != null
        notificationInfoAvailable.setValue(available)
        val version = info?.version
        val unseen = if (version != null) {
            val prefsHelper = settingsRepository.dataHelper.prefs
            val lastVersion = (prefsHelper.sharedPreferences as SharedPreferences).getInt("KEY_LAST_NOTIFICATION_VERSION", 0)
            // With no stored version the last seen version is 0, so any version above 0 counts as
            // unseen.
            version.toInt() > lastVersion
        } else {
            false
        }
        val currentTime = settingsRepository.getCurrentTime()
        val prefsHelper = settingsRepository.dataHelper.prefs
        val lastViewed = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LAST_VIEWED_NOTIFICATION_MILLIS", 0L)
        val daysSince = TimeUtils.daysBetween(currentTime, lastViewed)
        // The badge also shows when more than 45 days have passed since the notifications were
        // last viewed.
        notificationUnseen.setValue(unseen || daysSince > 45L)
    }

    private suspend fun observePosts(scope: CoroutineScope) {
        // Paging config: page size 33, placeholders on, initial load 99, no max size, no jump threshold
        val config = androidx.recyclerview.widget.x_2()
        config.a = 33
        config.b = true
        config.c = 99
        config.d = Int.MAX_VALUE
        config.e = Int.MIN_VALUE
        val sourceFactory = PostSourceFactory(postStore, 1)
        val fetcher = PageFlowFetcher(SourceFactoryBlock(sourceFactory, null), null, config)
        val pages = FlowMapper(fetcher.flow, 0)
        val mapped = FlowMapper(pages, 1)
        val vmScope = viewModelScope
        val cached = FlowFactory.fromBlock(CachedFlowBlock(mapped, ScopeLambda(4, vmScope, null), null))
        val transformed = com.appodeal.ads.services.ua.f_2(TransformBlock(cached, FlowLambda(3, null, 8), null))
        val filtered = FlowFilter(transformed, 2)
        val started = ni.t_2(PagingBlock(2, null), filtered)
        // Replay 1 gives late collectors the latest page list straight away.
        val shared = ni.r_2(started, ResultLambda(3, null, 10)).shareIn(vmScope, ni.n0_2.b, 1)
        shared.onEach { updateFreeOffer(it) }.launchIn(scope)
    }

    private suspend fun updatePremiumStates() {
        val hasActivePurchase = settingsRepository.dataHelper.hasActivePurchase()
        // The buy button is always hidden with an active purchase; otherwise debugMeta.u()
        // decides.
        buyPremiumVisible.setValue(if (hasActivePurchase) false else debugMeta.u())
        val premiumActive = settingsRepository.dataHelper.isPremiumActive()
        // The premium section is always shown while premium is active; otherwise debugMeta.u()
        // decides.
        premiumSectionVisible.setValue(if (premiumActive) true else debugMeta.u())
    }

    private suspend fun observeAppEvents(scope: CoroutineScope) {
        val flow = AppEvents.updates
        flow.onEach { updateMediaCount(it) }.launchIn(scope)
    }

    /**
     * The sale is enabled only when every check passes. The last check requires the banner to have
     * been closed at least a day ago.
     */
    suspend fun isLifetimeSaleEnabled(): Boolean {
        if (settingsRepository.dataHelper.isPremiumActive()) return false
        if (!debugMeta.u()) return false
        if (!isSaleBannerInPeriod()) return false
        if (!(settingsRepository.cache as ConfigCache).remoteConfig.getFlag("LIFETIME_PREMIUM_SALE_ENABLED")) return false
        // A timer length of zero or less does not turn the sale off by itself.
        if ((settingsRepository.cache as ConfigCache).remoteConfig.getNumber("LIFETIME_PREMIUM_SALE_TIMER_DAYS") <= 0L) {
            // Without a configured timer the sale is shown only while an already started timer runs
            val prefsHelper = settingsRepository.dataHelper.prefs
            val endTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS", 0L)
            if (endTime <= 0L) return false
        }
        return isSaleBannerClosedRecently()
    }

    suspend fun isSaleBannerClosedRecently(): Boolean {
        val now = settingsRepository.getCurrentTime()
        val prefsHelper = settingsRepository.dataHelper.prefs
        val closedTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LIFETIME_PREMIUM_SALE_BANNER_CLOSED_MILLIS", 0L)
        // A close time of 0 is the default when the banner was never closed.
        return TimeUtils.daysBetween(now, closedTime) > 0L
    }

    suspend fun isSaleBannerInPeriod(): Boolean {
        val now = settingsRepository.getCurrentTime()
        val prefsHelper = settingsRepository.dataHelper.prefs
        // A finish time of 0 is the default when no sale has finished yet.
        val finishTime = (prefsHelper.sharedPreferences as SharedPreferences).getLong("KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS", 0L)
        val daysSinceFinish = TimeUtils.daysBetween(now, finishTime)
        val periodDays = (settingsRepository.cache as ConfigCache).remoteConfig.getNumber("LIFETIME_PREMIUM_SALE_DISPLAY_PERIOD_DAYS")
        // The sale is shown again only after more whole days than the configured period have
        // passed since the last sale ended.
        return daysSinceFinish > periodDays
    }

    fun openLink(url: String) {
        val parsed = LinkParser.extractUrl(url)
        val result = parsed?.let { LinkParser.normalize(it) }
        if (LinkParser.getLinkType(result) == LinkType.PROFILE) {
            // Keeps the first path segment after the domain, so "instagram.com/some_user/reels"
            // becomes "some_user". If "instagram.com/" or a later "/" is missing, the string is
            // kept as it is.
            val stripped = result!!.substringAfter("instagram.com/", result)
            val trimmed = stripped.substringBefore("/", stripped)
            val user = ProfileRequest(trimmed)
            openProfileEvent.send(user)
        } else {
            // The raw url is sent here, not the parsed or normalized one.
            openUrlEvent.send(url)
        }
    }
}
