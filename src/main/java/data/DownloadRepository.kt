package data

import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import com.vellator.instasave.core.data.database.AppDatabase

/** The stored downloads and the settings behind the home screen's prompts. */
class DownloadRepository(
    @JvmField val database: AppDatabase = AppDatabase.instance,
    val settings: DataHelper = DataHelper,
    val remoteConfig: SharedConfig = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it },
) {
    // Callers read the settings and the remote config under these names too.
    val preferences get() = settings
    val config get() = remoteConfig
}
