/*
 * Base for WorkManager coroutine workers. Subclasses put their job in performWork, and doWork
 * wraps it so that any Throwable is logged and returned as a failure instead of escaping.
 * Cancellation and other errors go to separate hooks, and onWorkFinished runs after every outcome.
 * deleteDirectory removes a folder under the app's files dir.
 */
package com.vellator.instasave.services

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import java.io.File
import java.util.concurrent.CancellationException

import config.RemoteConfigManager

import logging.ErrorLogger

import storage.FileStorage

abstract class BaseCoroutineWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Built only when deleteDirectory first needs it.
     */
    private val storageHelper = lazy { FileStorage(appContext) }

    abstract suspend fun performWork(): ListenableWorker.Result

    final override suspend fun doWork(): ListenableWorker.Result {
        try {
            return performWork()
        } catch (e: Throwable) {
            ErrorLogger.console.log(e)
            // Coroutine cancellation on the JVM is this exception type, so a stopped worker takes
            // this branch and is never reported remotely.
            if (e is CancellationException) {
                onWorkCancelled()
            } else {
                // Remote reporting depends on a remote config flag, while the console log above
                // always runs.
                if (RemoteConfigManager.getInstance().remoteConfig.getBoolean("LOGGING_BASE_COROUTINE_WORKER_ENABLED")) {
                    ErrorLogger.report(e)
                }
                onWorkFailed(e)
            }
            return ListenableWorker.Result.Failure()
        } finally {
            // Runs after success, failure or cancellation, before the result reaches WorkManager.
            onWorkFinished()
        }
    }

    open suspend fun onWorkCancelled() {

    }

    open suspend fun onWorkFailed(e: Throwable) {

    }

    open suspend fun onWorkFinished() {

    }

    fun deleteDirectory(directory: String) {
        val storage = storageHelper.value
        // Removes the folder and everything inside it; a folder that does not exist is left as is.
        File(storage.context.filesDir, directory).deleteRecursively()
    }

}
