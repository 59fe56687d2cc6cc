package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

/** Creates a new segment with the given id that follows [prev]. */
object SegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        // Builds a new segment after prev; the third argument is always 0.
        return SemaphoreSegment(id, prev, 0)
    }
}
