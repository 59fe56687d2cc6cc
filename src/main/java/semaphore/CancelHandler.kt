package semaphore

import semaphore.c_2
import semaphore.d_2

/**
 * Callback run with a [Throwable]. Mode 0 calls `f(null)` on [semaphore]; any other mode first
 * clears the field updated through `d_2.g` and then calls `f(null)`.
 */
class CancelHandler(
    val semaphore: d_2,
    val owner: c_2,
    val mode: Int
) : Function1<Throwable?, Unit> {
    override fun invoke(th: Throwable?) {
        // Mode 0 calls only f(null); every other mode clears the field first. th is never read.
        when (mode) {
            0 -> {
                semaphore.f(null)
            }
            else -> {
                d_2.g.set(semaphore, null)
                semaphore.f(null)
            }
        }
    }
}
