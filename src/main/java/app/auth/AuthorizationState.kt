package app.auth

import app.remoteconfig.SharedConfig
import app.settings.DataHelper

/** What the login screen's view model is built with: the settings store and the remote config. */
class AuthorizationState(
    val settings: DataHelper = DataHelper,
    val config: SharedConfig = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it },
)
