/*
 * Each entry wraps a constructor call that invoke runs, so every call returns a new instance typed
 * only as Any, and callers must cast it.
 */
package app.home

import database.DatabaseHolder
import legacy.LegacyDatabaseChecker
import app.startup.StoragePermissionHelper
import settings.SettingsHelper

enum class ServiceFactory(val value: () -> Any) : () -> Any {
    Settings({ SettingsHelper() }),
    Queue({ DatabaseHolder() }),
    Search({ LegacyDatabaseChecker() }),
    File({ StoragePermissionHelper() }),
    Default({ HomeProvider(0) });

    override fun invoke(): Any = value.invoke()
}
