package app.container

import app.settings.DataHelper
import io.sentry.internal.debugmeta.c_2

// The factories in the build; the others wait in DatabaseModule.kt.
class DatabaseModule {

    /**
     * AppFactories instances hold no state, so this instance behaves the same as
     * DataModule.factories.
     */
    val factories = AppFactories()

    fun createDebugMetaProvider(): c_2 = c_2(2, DataHelper, AppFactories.getSharedConfig())

    // The view-model factory asks for the premium checks under this name.
    fun premiumRepository(): c_2 = createDebugMetaProvider()
}
