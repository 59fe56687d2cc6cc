/*
 * Creates an SDK service from the android and session components, choosing it by index: 0 gives a
 * VideoEventSink, 1 a BannerLoader, and any other value an ImpressionTracker.
 */
package app.bidding

/** Creates one of the SDK services on demand; [index] selects which one. */
internal class ServiceFactory<T>(
    private val androidComponent: AndroidComponent,
    private val sessionComponent: SessionComponent,
    private val index: Int,
) : () -> T {

    /**
     * Each call builds a fresh instance, and the unchecked cast to T must match the chosen index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> VideoEventSink(
            androidComponent.context,
            sessionComponent.sdkConfigReference(),
        )
        1 -> BannerLoader(
            androidComponent.context,
            androidComponent.sdkSettings.value,
            sessionComponent.eventSettings.value,
            androidComponent.base64Wrapper.value,
        )
        else -> ImpressionTracker(
            androidComponent.context,
            androidComponent.configLoader.value,
            androidComponent.apiCallbackHelper.value,
            sessionComponent.sdkConfigReference(),
        )
    } as T
}
