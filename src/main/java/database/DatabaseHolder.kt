package database

import android.content.Context

/** The app's one download holder. */
class DatabaseHolder {

    companion object {
        @Volatile
        private var instance: DatabaseHolder? = null

        fun getInstance(context: Context): DatabaseHolder =
            instance ?: synchronized(this) { instance ?: DatabaseHolder().also { instance = it } }
    }
}
