package legacy

import com.vellator.instasave.main.App
import core.appInstance
import data.DataHelper
import database.DatabaseHolder
import state.NetworkState

class LegacyDatabaseChecker {

    private val database = DatabaseHolder.getInstance(App.appInstance.applicationContext)

    companion object {

        fun hasLegacyDatabase(): Boolean {
            // True only when the state is NONE and a database with that name exists. Otherwise the
            // list is not checked.
            return if (DataHelper.currentState() == NetworkState.NONE) {
                App.appInstance.applicationContext.databaseList().contains("InstaSaveDatabase")
            } else {
                false
            }
        }
    }
}
