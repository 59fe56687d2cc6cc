/*
 * Detects a legacy database: the check returns true only when DataHelper's current state equals
 * NetworkState.NONE and the application context's database list holds the legacy name; in any
 * other state it returns false without reading that list.
 */
package legacy

import com.vellator.instasave.main.App
import core.appInstance
import app.settings.DataHelper
import database.DatabaseHolder
import state.NetworkState

class LegacyDatabaseChecker {

    private val database = DatabaseHolder.getInstance(App.appInstance.applicationContext)

    companion object {

        @JvmStatic
        fun hasLegacyDatabase(): Boolean {
            return if (DataHelper.currentState() == NetworkState.NONE) {
                App.appInstance.applicationContext.databaseList().contains("InstaSaveDatabase")
            } else {
                false
            }
        }
    }
}

// Kotlin callers ask the checker they hold.
fun LegacyDatabaseChecker.hasLegacyDatabase() = LegacyDatabaseChecker.hasLegacyDatabase()
