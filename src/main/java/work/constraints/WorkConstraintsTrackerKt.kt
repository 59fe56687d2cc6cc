/*
 * Starts a coroutine on the given dispatcher that watches the trackers constraining a work spec
 * and passes their values to the listener. The returned job is the scope's parent, so cancelling
 * it stops collection.
 */
package work.constraints

import Ch.ConstraintTrackerSet
import a2.Logger2
import app.util2.FeedGroup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal val TAG = Logger2.tagWithPrefix("WorkConstraintsTracker")

internal fun ConstraintTrackerSet.launchTracking(
    workSpec: FeedGroup,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener
): Job {
    val job = Job()
    val scope = CoroutineScope(dispatcher + job)
    scope.launch {
        // Joins the flows of every tracker that applies to the spec and reports each distinct value
        val flows = trackers
            .filter { it.isConstrained(workSpec) }
            .map { it.track() }
        // Consecutive equal values are dropped, so the listener is called only when the value
        // actually changes.
        com.appodeal.ads.services.ua.f_2(flows.toList().toTypedArray(), 1)
            .distinctUntilChanged()
            .collect { listener.onConstraintsChanged(workSpec, it) }
    }
    return job
}
