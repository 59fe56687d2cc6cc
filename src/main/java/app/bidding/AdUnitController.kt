/*
 * Builds an ad unit by handing every constructor collaborator unchanged to AdUnitBase, adding only
 * the fixed AdUnitDefaults.DEFAULT argument.
 */
package app.bidding

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Only uiPoster is kept as a property of this class; the other parameters reach AdUnitBase alone.
 */
class AdUnitController(
    adUnitLoader: AdUnitLoader,
    adUnitRenderer: AdUnitRenderer,
    val uiPoster: UiPoster,
    sdkConfig: AtomicReference<SdkConfiguration?>,
    backgroundExecutorService: ScheduledExecutorService,
    adApiCallbackSender: EventTypeMapper,
    session: Session,
    base64Wrapper: Base64Wrapper,
    eventTracker: EventTracker,
) :
    AdUnitBase(
        adUnitLoader,
        adUnitRenderer,
        sdkConfig,
        backgroundExecutorService,
        adApiCallbackSender,
        session,
        base64Wrapper,
        eventTracker,
        AdUnitDefaults.DEFAULT,
    )
