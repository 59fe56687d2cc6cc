/*
 * Checks the status of the background work whose id is in the request and acts on it. The numeric
 * status becomes a WorkState; for some ordinals three actions built from the request's name and id
 * are passed to ki.A_2.J with the IO dispatcher, and for every other ordinal the work is
 * cancelled.
 */
package app.main

import app.actions.LookupPositionAction
import app.actions.PremiumFlagCoroutine
import app.actions.SetFlagAction
import app.model.CounterInfo
import app.work.WorkScheduler
import app.work.WorkState
import java.util.UUID

class WorkStatusRefresher(private val owner: PromoViewModel, private val request: CounterInfo) {
    suspend fun refresh() {
        val repository = owner.settingsRepository
        // UUID.fromString throws IllegalArgumentException if workId is not a valid UUID string.
        val workId = UUID.fromString(request.workId)
        val workManager = (repository.store as WorkScheduler).workManager
        // Looks up the work's status on the background executor and blocks for the result
        val statusRunnable = B3.d_2(workManager, workId)
        (workManager.d as m2.b_2).a.execute(statusRunnable)
        val info = (statusRunnable.c as l2.j_2).get() as a2.z_2?
        val state = when (info?.b ?: 0) {
            1 -> WorkState.ENQUEUED
            2 -> WorkState.RUNNING
            3 -> WorkState.SUCCEEDED
            4 -> WorkState.FAILED
            5 -> WorkState.BLOCKED
            6 -> WorkState.CANCELLED
            else -> WorkState.UNKNOWN
        }
        // This branches on ordinal, so which states match depends on WorkState's declaration
        // order.
        when (state.ordinal) {
            2, 3, 5, 6 -> {
                ki.A_2.J(kotlinx.coroutines.Dispatchers.IO, LookupPositionAction(repository, request.name, null))
                ki.A_2.J(kotlinx.coroutines.Dispatchers.IO, PremiumFlagCoroutine(repository, request.name, null))
                ki.A_2.J(kotlinx.coroutines.Dispatchers.IO, SetFlagAction(repository, request.id, null))
            }
            // Any other state: cancel the work
            else -> (workManager.d as m2.b_2).a(k2.b_2(workManager, workId, 0))
        }
    }
}
