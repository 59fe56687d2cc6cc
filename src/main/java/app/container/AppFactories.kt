/*
 * Static factories that build a FileDeleter from a context, a DataRepository over DataHelper, and
 * a SessionConfig filled with the context, TokenProvider, DataHelper and the shared config.
 */
package app.container

import android.content.Context
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import app.files.FileDeleter
import app.repository.DataRepository
import app.token.TokenProvider
import app.util2.SessionConfig

class AppFactories {
    companion object {
        fun createHelper(context: Context): FileDeleter
                = FileDeleter(context)


        fun createRepository(functionality: AppFactories): DataRepository
                = DataRepository(DataHelper)

        /**
         * Fetches the shared config first and then sets all four fields inside apply, so the
         * caller gets a fully filled SessionConfig.
         */
        fun createSessionConfig(functionality: AppFactories, context: Context): SessionConfig {
            val sharedConfig = getSharedConfig()
            return SessionConfig().apply {
                this.context = context
                tokenProvider = TokenProvider
                dataHelper = DataHelper
                this.sharedConfig = sharedConfig
            }
        }
    }
}
