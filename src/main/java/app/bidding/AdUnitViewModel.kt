/*
 * Ties an ad unit's loader, renderer, config and tracking dependencies to the shared AdUnitBase
 * behaviour, adding only a status hook that does nothing.
 */
package app.bidding

import com.chartboost.sdk.internal.AdUnitManager.loaders.AdUnitLoader
import com.chartboost.sdk.internal.AdUnitManager.render.AdUnitRenderer
import com.chartboost.sdk.internal.UiPoster
import com.chartboost.sdk.internal.api.AdApiCallbackSender
import com.chartboost.sdk.internal.utils.Base64Wrapper
import com.chartboost.sdk.tracking.EventTrackerExtensions
import com.chartboost.sdk.tracking.Session
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Every dependency except uiPoster goes to AdUnitBase in the order it expects, with
 * AdUnitDefaults.A as the final argument.
 */
internal class AdUnitViewModel(
    private val adUnitLoader: AdUnitLoader,
    private val adUnitRenderer: AdUnitRenderer,
    private val uiPoster: UiPoster,
    private val sdkConfig: AtomicReference<Config?>,
    backgroundExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTrackerExtensions,
) : AdUnitBase(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutor,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    AdUnitDefaults.A,
) {

    /**
     * Status strings reported to this override are dropped.
     */
    override fun onStatus(status: String) {}

}
