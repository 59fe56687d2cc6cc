/*
 * Reads the store's current value and lets each pending task from the update scope act on it
 * through an InitTaskScope. It then sets the latch while holding the mutex and returns the value
 * with its hash code and the coordinator's version.
 */
package app.datastore

import app.download.dao.ImageBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataStoreUpdateLambda(
    private val dataStore: ResourceCloser,
    private val updateScope: ImageBinding
) : suspend () -> Any {
    override suspend operator fun invoke(): Any {
        val inc = Mutex()
        val latch = Ref.BooleanRef()
        val res = Ref.ObjectRef<Any?>()
        res.element = dataStore.readData(true).value
        val initScope = InitTaskScope(inc, latch, res, dataStore)
        val tasks = updateScope.tasks
        if (tasks != null) {
            for (callback in tasks) {
                callback.invoke(initScope)
            }
        }
        // Pending tasks run only once
        updateScope.tasks = null
        inc.withLock {
            latch.element = true
        }
        // A null value gives checksum 0.
        val checksum = res.element?.hashCode() ?: 0
        val count2 = dataStore.coordinator.getVersion()
        return UpdateResult(res.element, checksum, count2)
    }
}
