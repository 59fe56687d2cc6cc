package app.ads

import app.remoteconfig.SharedConfig
import app.settings.DataHelper

/** The ads switch the home screen reads: premium keeps ads off, else the remote flag decides. */
object AdsFlags {
    val enabled: Boolean
        get() = !DataHelper.instance.hasPremiumAccess() &&
            (SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it })
                .remoteConfig.getBoolean("ADS_ENABLED")
}
