/*
 * Builds threads named as prefix plus a counter value, in one of two modes set by the constructor.
 * The one-argument form uses mode 1, its own AtomicInteger starting at 1, and plain threads. The
 * two-argument form uses mode 0, a caller-supplied AtomicLong, and threads from the default
 * executor factory wrapping the runnable.
 */
package app.runtime

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

public class NamedThreadFactory : ThreadFactory {
    @JvmField
    public val mode: Int

    @JvmField
    public val prefix: String?

    @JvmField
    public val counter: Number?

    public constructor(prefix: String?) {
        this.mode = 1
        this.prefix = prefix
        this.counter = AtomicInteger(1)
    }

    /**
     * A null counter is accepted here but makes every newThread call throw.
     */
    public constructor(prefix: String?, counter: AtomicLong?) {
        this.mode = 0
        this.prefix = prefix
        this.counter = counter
    }

    public override fun newThread(runnable: Runnable): Thread {
        when (mode) {
            0 -> {
                val executorThreadFactory: ThreadFactory = Executors.defaultThreadFactory()
                val workerThread: Thread = executorThreadFactory.newThread(RunnableWrapper(runnable))

                // Generate the worker thread name.
                val attemptId: Long = (counter as AtomicLong).getAndIncrement()

                // Prefix io- with the counter at 7 gives io-7 and leaves the counter at 8; a null
                // prefix prints as null.
                val name: String = "$prefix$attemptId"
                workerThread.name = name
                return workerThread
            }
            else -> {
                val threadNumber: Int = (counter as AtomicInteger).getAndIncrement()
                val name: String = "$prefix$threadNumber"
                return Thread(runnable, name)
            }
        }
    }
}
