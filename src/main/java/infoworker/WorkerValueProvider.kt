package infoworker

import app.download.settings.DownloadMediaMode
import app.download.settings.MediaSettingsReader
import app.settings.DataHelper
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.services.download.info.entity.Urls
import com.vellator.instasave.services.download.info.workers.DownloadInfoWorker
import di.DownloadDependencies
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import work.DownloadScheduler

/**
 * The info worker's lazy values by kind: 0 its dependencies, 1 the database, 2 premium, 3 the
 * logger, 4 the settings, 5 the links it was given.
 */
internal class WorkerValueProvider<T>(private val worker: DownloadInfoWorker, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> DownloadDependencies()
        1 -> AppDatabase.instance
        2 -> DataHelper.isPremium()
        3 -> AppLogger
        4 -> DataHelper
        else -> ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .readValue(worker.inputData.getString(DownloadScheduler.KEY_URLS), Urls::class.java).items
    } as T
}

/** A post with several media stops at the "choose media" prompt unless the setting downloads all. */
internal object ChooseMediaEnabledProvider : () -> Boolean {
    override fun invoke() = runBlocking { MediaSettingsReader.instance.getMultipleMediaMode() } != DownloadMediaMode.DOWNLOAD_ALL
}
