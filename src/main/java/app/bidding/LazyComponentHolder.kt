package app.bidding

/**
 * Holds components that are created lazily on first use.
 *
 * @param androidComponent The Android component.
 * @param applicationComponent The application component.
 */
internal class LazyComponentHolder(androidComponent: AndroidComponent, applicationComponent: ApplicationComponent) {

    val componentLazy = lazy {
        DaggerInterstitialComponentImpl(
            androidComponent = androidComponent,
            applicationComponent = applicationComponent,
        )
    }

    val utilsLazy = lazy { Utils }

    /**
     * The controller receives this holder. Kotlin's default lazy is synchronized, so each
     * component is built once.
     */
    val controllerLazy = lazy { InterstitialController(this) }
}
