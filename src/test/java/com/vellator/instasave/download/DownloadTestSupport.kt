package com.vellator.instasave.download

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import callbacks.CallbackHolder
import com.vellator.instasave.core.data.database.AppDatabase
import kotlinx.coroutines.cancel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.WorkInitializer

/**
 * Each test has its own app, but WorkManager keeps the first one in a static field; it is dropped
 * and the app's own set-up runs again for this test's app.
 */
fun newWorkManager(): WorkManager {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
    WorkInitializer.initWorkManager(RuntimeEnvironment.getApplication())
    return WorkManager.getInstance(RuntimeEnvironment.getApplication())
}

/** The workers run on their own threads and post to the main thread, which the test runs meanwhile. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Queued work runs and is done; none queued counts only when allowed (a queue is shown late). */
fun WorkManager.allFinished(noneQueued: Boolean = false): Boolean {
    val infos = getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get()
    return (noneQueued || infos.isNotEmpty()) && infos.all { it.state.isFinished }
}

/** The database off the main thread, as the app reads it. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    Thread { result = runCatching(block) }.apply { start(); join() }
    return result!!.getOrThrow()
}

/**
 * The app's database outlives a test's app; each test starts from empty tables. The activities of
 * earlier tests stay alive too: their home view models, which would still watch the tables and take
 * this test's rows, are stopped.
 */
fun clearDownloads() {
    synchronized(CallbackHolder.callbacks) { CallbackHolder.callbacks.toList().also { CallbackHolder.callbacks.clear() } }
        .forEach { it.repository.viewModelScope.cancel() }
    offMain { AppDatabase.instance.clearAllTables() }
}

/** The first column of a query's rows, as text. */
fun column(sql: String): List<String?> = offMain {
    AppDatabase.instance.query(sql, null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
}
