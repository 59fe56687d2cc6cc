/*
 * Holds four components, each built on first read and then reused.
 */
package app.bidding

internal class ComponentRegistry(
    androidComponent: AndroidComponent,
    trackerComponent: TrackerComponent,
) {
    /**
     * Inside the lazy block, this refers to the registry itself, which is fully constructed by the
     * time the value is read.
     */
    val adUnitComponent: Lazy<AdUnitComponent> = lazy {
        AdUnitComponent(androidComponent, trackerComponent, this)
    }

    val uiPosterComponent: Lazy<UiPosterComponent> = lazy {
        UiPosterComponent(androidComponent)
    }

    val base64Component: Lazy<Base64Component> = lazy {
        Base64Component(androidComponent)
    }

    val executorComponent: Lazy<ExecutorComponent> = lazy {
        ExecutorComponent(this)
    }

}
