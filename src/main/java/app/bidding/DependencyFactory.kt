/*
 * Supplies SDK objects on demand. Each instance holds a fixed integer index, and calling it runs a
 * when over that index to return a singleton object, a newly built object, a thread pool, a
 * collection or the running API level. The companion object creates one provider per index from 0
 * through 29, so callers can pass these as zero-argument functions. Branches that call a
 * constructor build a new object on every invoke, so any sharing of the result is up to the
 * caller.
 */
package app.bidding

import android.os.Build
import com.mbridge.msdk.video.dynview.widget.messages.ZtIkmyvq
import org.json.JSONObject
import app.runtime.NamedThreadFactory
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * index selects the branch in invoke and is never range-checked; any value outside 0..28 falls
 * through to the else branch.
 */
class DependencyFactory(private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> CoreDefaults
        1 -> CoreRegistry()
        2 -> CoreStore()
        3 -> CoreMonitor()
        4 -> CoreCache()
        5 -> CoreTracker()
        6 -> CoreConfig
        // Indexes 7, 11, 17 and 19 all return the same boxed Int, Build.VERSION.SDK_INT.
        7 -> Build.VERSION.SDK_INT
        8 -> CoreListener()
        9 -> CoreScheduler()
        10 -> com.chartboost.sdk.impl.a_2()
        11 -> Build.VERSION.SDK_INT
        // Logs a fixed message with a null second argument, then yields Unit, so this provider's
        // result carries no value.
        12 -> {
            Logger.log(ZtIkmyvq.YGAZfja, null)
            Unit
        }
        13 -> CoreRenderer()
        14 -> AdLoaderFactory.factory
        15 -> AdRequestFactory.factory
        16 -> AdRendererFactory.factory
        17 -> Build.VERSION.SDK_INT
        18 -> JSONObject()
        19 -> Build.VERSION.SDK_INT
        // all entries of every tracking event group, in one list
        20 -> arrayOf(
            ImpressionEvent.entries.toTypedArray(),
            ClickEvent.entries.toTypedArray(),
            LoadEvent.entries.toTypedArray(),
            ShowEvent.entries.toTypedArray(),
            CloseEvent.entries.toTypedArray(),
            RewardEvent.entries.toTypedArray(),
            ErrorEvent.entries.toTypedArray(),
            FinishEvent.entries.toTypedArray()
        ).flatten()
        // Two core threads whose names use the CBAsync- prefix. prestartAllCoreThreads creates
        // them at once rather than when the first task is scheduled.
        21 -> ScheduledThreadPoolExecutor(
            2,
            NamedThreadFactory("CBAsync-")
        ).apply { prestartAllCoreThreads() }
        // Core and maximum size are both 4, so the pool stays at four threads. Tasks waiting in
        // the PriorityBlockingQueue are taken in their natural order, which requires each queued
        // Runnable to be Comparable.
        22 -> ThreadPoolExecutor(
            4,
            4,
            10L,
            TimeUnit.SECONDS,
            PriorityBlockingQueue<Runnable>()
        ).apply { prestartAllCoreThreads() }
        // Indexes 23 and 24 each return a separate, empty ConcurrentHashMap on every call.
        23 -> ConcurrentHashMap<Any, Any>()
        24 -> ConcurrentHashMap<Any, Any>()
        25 -> CoreQueue()
        26 -> CoreHandler()
        // Naming EntryOrder as a bare statement only forces that object to initialize before the
        // TreeSet is built. The set's ordering comes from the argument passed to its constructor.
        27 -> {
            EntryOrder
            TreeSet(io.bidmachine.media3.exoplayer.dash.a_2(21))
        }
        28 -> CoreProcessor()
        else -> AtomicReference<Any?>(null)
    }

    companion object {
        @JvmField val coreDefaults = DependencyFactory(0)
        @JvmField val coreRegistry = DependencyFactory(1)
        @JvmField val coreStore = DependencyFactory(2)
        @JvmField val coreMonitor = DependencyFactory(3)
        @JvmField val coreCache = DependencyFactory(4)
        @JvmField val coreTracker = DependencyFactory(5)
        @JvmField val coreConfig = DependencyFactory(6)
        @JvmField val sdkVersion = DependencyFactory(7)
        @JvmField val coreListener = DependencyFactory(8)
        @JvmField val coreScheduler = DependencyFactory(9)
        @JvmField val sdkImpl = DependencyFactory(10)
        @JvmField val buildSdkVersion = DependencyFactory(11)
        @JvmField val logMessage = DependencyFactory(12)
        @JvmField val coreRenderer = DependencyFactory(13)
        @JvmField val adLoaderFactory = DependencyFactory(14)
        @JvmField val adRequestFactory = DependencyFactory(15)
        @JvmField val adRendererFactory = DependencyFactory(16)
        @JvmField val androidSdkVersion = DependencyFactory(17)
        @JvmField val emptyJson = DependencyFactory(18)
        @JvmField val apiLevel = DependencyFactory(19)
        @JvmField val trackingEventNames = DependencyFactory(20)
        @JvmField val asyncExecutor = DependencyFactory(21)
        @JvmField val priorityExecutor = DependencyFactory(22)
        @JvmField val concurrentMap = DependencyFactory(23)
        @JvmField val sharedMap = DependencyFactory(24)
        @JvmField val coreQueue = DependencyFactory(25)
        @JvmField val coreHandler = DependencyFactory(26)
        @JvmField val sortedEntries = DependencyFactory(27)
        @JvmField val coreProcessor = DependencyFactory(28)
        /**
         * Index 29 has no case of its own in the when, so it takes the else branch and gets a new
         * AtomicReference holding null.
         */
        @JvmField val atomicReference = DependencyFactory(29)
    }
}
