package app.actions

import app.analytics.NetworkAnalyticsLogger
import app.cache.CacheStore
import app.remoteconfig.SharedConfig
import work.store.ConstraintStore
import app.settings.DataHelper
import app.db.DatabaseHolder
import app.files.FileDeleter
import com.google.android.play.core.appupdate.b_2
import com.vellator.instasave.core.data.database.AppDatabase

class SettingsRepository : b_2 {
    val dataHelper: DataHelper
    val database: AppDatabase
    val store: Any
    val cache: Any

    /**
     * Only this constructor makes store a DatabaseHolder and cache a SharedConfig.
     */
    constructor(dataHelper: DataHelper, appDatabase: AppDatabase, store: DatabaseHolder, cache: SharedConfig) : super() {
        // Only reads these singletons; the values are not kept
        ConstraintStore
        NetworkAnalyticsLogger
        this.dataHelper = dataHelper
        database = appDatabase
        this.store = store
        this.cache = cache
    }

    /**
     * Here store is a FileDeleter and cache a CacheStore, so code that casts these fields must
     * know which constructor was used.
     */
    constructor(database: AppDatabase, store: FileDeleter, cache: CacheStore, dataHelper: DataHelper) : super() {
        this.database = database
        this.store = store
        this.cache = cache
        this.dataHelper = dataHelper
    }

    /**
     * Epoch milliseconds; the promo timers add to it and compare it.
     */
    fun getCurrentTime(): Long { return System.currentTimeMillis() }
    /**
     * Readers of this flag must use the same storage key.
     */
    fun setPremiumForFreeEnabled(enabled: Boolean) { dataHelper.storage.save(enabled, "KEY_PREMIUM_FOR_FREE_ENABLED") }

    // The home screen's view model turns the free premium off under this name.
    fun setPremiumForFree(enabled: Boolean) = setPremiumForFreeEnabled(enabled)
}
