package app.container

import app.remoteconfig.SharedConfig

// The factories in the build; the others wait in AppFactories.kt.
class AppFactories {
    companion object {
        /**
         * The first call creates a SharedConfig and stores it in SharedConfig.instance; later
         * calls return that stored object.
         */
        fun getSharedConfig(): SharedConfig
                = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }
    }
}
