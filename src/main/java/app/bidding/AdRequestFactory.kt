/*
 * Builds an AdUnitController by passing every dependency it receives straight to the constructor,
 * in the same order. One shared instance lives in the companion object, so callers need not create
 * their own.
 */
package app.bidding

import factories.ControllerFactory
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

class AdRequestFactory : ControllerFactory {

    companion object {
        /**
         * Shared instance that DependencyFactory returns for index 15.
         */
        val factory: AdRequestFactory = AdRequestFactory()
    }

    override fun invoke(
        adUnitLoader: AdUnitLoader,
        adUnitRenderer: AdUnitRenderer,
        uiPoster: UiPoster,
        reference: AtomicReference<*>,
        executorService: ScheduledExecutorService,
        eventTypeMapper: EventTypeMapper,
        session: Session,
        base64Wrapper: Base64Wrapper,
        eventTracker: EventTrackerExtensions
    ): AdUnitController {
        return AdUnitController(
            adUnitLoader,
            adUnitRenderer,
            uiPoster,
            reference,
            executorService,
            eventTypeMapper,
            session,
            base64Wrapper,
            eventTracker
        )
    }

}
