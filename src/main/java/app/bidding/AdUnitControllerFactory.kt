/*
 * Builds an AdUnitController by handing nine dependencies straight to its constructor. The object
 * is itself a function of those nine arguments, so it can be passed wherever such a function value
 * is expected and called like one.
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

/** Creates an [AdUnitController] from its dependencies. */
internal object AdUnitControllerFactory : (
    AdUnitLoader,
    AdUnitRenderer,
    UiPoster,
    AtomicReference<Config?>,
    ScheduledExecutorService,
    AdApiCallbackSender,
    Session,
    Base64Wrapper,
    EventTrackerExtensions,
) -> AdUnitController {
    /**
     * Arguments go to the constructor by position in the order received, so this parameter order
     * must match AdUnitController's; each call yields a new controller.
     */
    override fun invoke(
        adUnitLoader: AdUnitLoader,
        adUnitRenderer: AdUnitRenderer,
        uiPoster: UiPoster,
        sdkConfig: AtomicReference<Config?>,
        backgroundExecutor: ScheduledExecutorService,
        adApiCallbackSender: AdApiCallbackSender,
        session: Session,
        base64Wrapper: Base64Wrapper,
        eventTracker: EventTrackerExtensions,
    ): AdUnitController = AdUnitController(
        adUnitLoader,
        adUnitRenderer,
        uiPoster,
        sdkConfig,
        backgroundExecutor,
        adApiCallbackSender,
        session,
        base64Wrapper,
        eventTracker,
    )
}
