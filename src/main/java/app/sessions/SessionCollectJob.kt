package app.sessions

/**
 * Job that collects the data store's session flow into its current-session reference.
 */
class SessionCollectJob(private val owner: SessionDataStore) {

    /**
     * Suspends while the flow keeps emitting; kind 0 stores each value.
     */
    suspend fun run() {
        val fl: FlowCollectTask = owner.sessionDataFlow
        fl.collect(CollectorAdapter(owner, kind = 0))
    }
}
