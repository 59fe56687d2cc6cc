/*
 * Creates a SemaphoreSegment with the given id after prev, the same as SegmentCreator.
 */
package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

object SegmentCreatorAlt : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
