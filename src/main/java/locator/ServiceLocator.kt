package locator

import app.settings.DataHelper
import com.vellator.instasave.core.data.database.AppDatabase
import logging.AppLogger
import status.DownloadStatusRepository

/** What the media worker takes from the app. */
object ServiceLocator {
    val database get() = AppDatabase.instance

    val settings get() = DataHelper

    val logger get() = AppLogger

    val downloadStatusRepository get() = DownloadStatusRepository
}
