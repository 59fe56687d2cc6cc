package config

import app.remoteconfig.SharedConfig

/** The shared remote config, made on first use as the start makes it. */
object RemoteConfigManager {
    fun getInstance(): SharedConfig = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }
}
