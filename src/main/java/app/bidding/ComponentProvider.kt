/*
 * Builds SDK components from an AppHolder, with an integer index choosing which one. Indexes 0 to
 * 5 construct new components from the holder's dependencies, 6 to 8 return ones the holder already
 * has, and any other index builds a TrackerComponent. The cast to T is unchecked, so the caller
 * must pair each index with its matching type.
 */
package app.bidding

import android.app.Application
import com.chartboost.sdk.impl.z2_2
import app.share2.AppHolder

/** Creates one of the SDK components on demand; [index] selects which one. */
internal class ComponentProvider<T>(
    private val componentModule: AppHolder,
    private val index: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> {
            val applicationContext = requireApplication().applicationContext
            AndroidComponent(requireApplication(), applicationContext)
        }
        1 -> SessionComponent(
            componentModule.androidComponent(),
            componentModule.coreComponent.value,
            componentModule.componentRegistry.value,
            componentModule.trackerComponent(),
        )
        2 -> ServiceComponent(
            componentModule.androidComponent(),
            componentModule.sessionComponent(),
        )
        3 -> ComponentRegistry(
            componentModule.androidComponent(),
            componentModule.trackerComponent(),
        )
        4 -> DisplayComponent(
            componentModule.androidComponent(),
            componentModule.trackerComponent(),
        )
        5 -> AdComponent(
            componentModule.androidComponent(),
            componentModule.coreComponent.value,
            componentModule.sessionComponent(),
            componentModule.serviceComponent.value,
            componentModule.trackerComponent(),
        )
        // Indexes 6 to 8 serve the tracker branch below, whose lazies read these holder components
        // only on first use, so a tracker can exist before them; index 1 needs the tracker to
        // build a session component.
        6 -> componentModule.androidComponent()
        7 -> componentModule.sessionComponent()
        8 -> componentModule.componentRegistry.value.adUnitComponent.value
        else -> TrackerComponent(
            lazy(ComponentProvider<AndroidComponent>(componentModule, 6)),
            lazy(ComponentProvider<SessionComponent>(componentModule, 7)),
            lazy(ComponentProvider<AdUnitComponent>(componentModule, 8)),
        )
    } as T

    /**
     * Logs an error and throws z2_2 when the holder's application is null.
     */
    private fun requireApplication(): Application =
        componentModule.application ?: run {
            Logger.error("Missing application. Cannot start Chartboost SDK.", null)
            throw z2_2()
        }
}
