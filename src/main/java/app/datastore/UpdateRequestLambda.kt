/*
 * Passes the request and a FlowCollectLambda to ki.A_2.x, wraps the store's dataFlow in job action
 * and handler objects built around that result, then collects it into a CollectorAdapter.
 */
package app.datastore

import app.sessions.CollectorAdapter

class UpdateRequestLambda(
    private val dataStore: ResourceCloser
) : suspend (mi.q_2) -> Unit {
    override suspend fun invoke(request: mi.q_2) {
        val future = ki.A_2.x(request, null, 2, FlowCollectLambda(dataStore), 1)
        val owner2 = dataStore.dataFlow
        val started = ni.t_2(CollectorJobAction(future), owner2)
        val asFlow = ni.r_2(started, CollectorJobHandler(0, future))
        val lifecycleScope = CollectorAdapter(request, 1)
        asFlow.collect(lifecycleScope)
    }
}
