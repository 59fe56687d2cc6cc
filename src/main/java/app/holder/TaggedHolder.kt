/*
 * Holds the state for one of many unrelated roles. The integer kind picks the role at
 * construction, and three untyped slots, first, second and third, carry that role's objects. Each
 * interface method casts the slots to the types its own role needs, so it only works on an
 * instance built for that role. The roles include forwarding media and DRM events, reading image
 * headers and bitmaps from a rewindable stream, building work requests, collecting view-timing
 * metrics, relaying RPC call events to the call's executor under tracing, drawing indicator
 * circles and forwarding ad loads. Some methods replace slot contents after construction, so later
 * calls see the new objects.
 */
package app.holder

import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import api.ApiClient
import bitmap.BitmapHolder
import bitmap.ImageSourceReader
import bitmap.RewindableInputStream
import cache.CachedProvider
import callimpl.ClientCallHandle
import callimpl.CloseTask
import callimpl.ListenerTask
import callimpl.ProgressState
import callimpl.ReadyTask
import callimpl.SharedState
import callimpl.StreamListener
import collection.KeyedMap
import com.appodeal.ads.adapters.iab.unified.i
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import com.bumptech.glide.load.ImageHeaderParser
import com.vellator.instasave.view.pager.RtlPageIndicatorView
import common.ObjectUtil
import coroutines.DispatcherProvider
import diagnostics.Defaults
import diagnostics.DiagnosticsBuilder
import dispatch.LifecycleDispatchTask
import drawing.IndicatorShapeDrawer
import factory.ExtraFactory
import factory.FallbackFactory
import factory.PrimaryFactory
import factory.ProviderRegistry
import factory.SecondaryFactory
import gif.AnimatedGifDrawable
import header.HeaderParsing
import host.HostCallback
import host.HostComponent
import indicator.CircleSize
import indicator.IndicatorParams
import input.ContentInfoSource
import jobs.JobSpec
import media.LoadData
import media.LoadInfo
import media.MediaEventListener
import media.PeriodId
import media.PlaceholderTimeline
import media.WrappedSource
import messaging.MessageSource
import metrics.ViewTiming
import options.DecodeOptions
import pager.IndicatorState
import pool.BitmapCache
import pool.BytePool
import remote.RemoteClient
import resource.HeldResource
import rpc.CallAttributes
import rpc.CallHeaders
import rpc.CallListener
import rpc.CallStatus
import rpc.CallType
import rpc.StatusCode
import sets.SetFactory
import shared.BitmapTranscoder
import shared.LoadEventDispatcher
import sizes.ItemSize
import storage.StorageAdapter
import storage.StorageConfig
import storage.StorageOptions
import stream.ImageSourceStream
import style.IndicatorStyle
import support.DrmEventDispatcher
import support.DrmEventListener
import trace.Tracer
import transcode.GifTranscoder
import transcode.Transcoder
import validation.Checks
import work.JobConstraints
import work.JobData
import work.WorkJob
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Only g, v and toString check kind. Every other method casts the slots directly, so calling it on
 * an instance of another role throws a ClassCastException or NullPointerException.
 */
class TaggedHolder : MediaEventListener, DrmEventListener, ProviderRegistry, ContentInfoSource, ImageSourceReader,
    StreamListener, Transcoder, IndicatorShapeDrawer, i {
    /**
     * Fixed at construction. Only g, v and toString branch on it; the other methods assume the
     * caller picked the matching role.
     */
    @JvmField
    val kind: Int
    /**
     * The meaning of each slot depends on kind. For kind 8, first is the LoadEventDispatcher,
     * second the DrmEventDispatcher and third the WrappedSource. updateListener, attachLifecycle
     * and buildWorkRequest reassign slots after construction.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * Slot 18 prepares what collectViewMetrics reads: the totals in first, long requests in second
     * and per-key timings in third. Any slot other than 11 or 18 gets a value built from a fresh
     * random UUID string, Defaults.initial and an empty list.
     */
    constructor(slot: Int) {
        kind = slot
        when (slot) {
            11 -> {
                first = CachedProvider(0, PrimaryFactory.INSTANCE)
                second = CachedProvider(0, SecondaryFactory.INSTANCE)
                CachedProvider(0, ExtraFactory.INSTANCE)
                third = CachedProvider(0, FallbackFactory.INSTANCE)
            }
            18 -> {
                first = ViewTiming()
                second = ViewTiming()
                third = KeyedMap<String, ViewTiming>()
            }
            else -> {
                val id = UUID.randomUUID().toString()
                first = com.appodeal.ads.utils.reflection.a_2.v(id)
                second = Defaults.initial
                third = ArrayList<Any?>()
            }
        }
    }

    /**
     * Sets only kind and leaves all three slots null, so the slots must be filled through the
     * public fields before any role method is used.
     */
    constructor(slot: Int, flag: Boolean) {
        kind = slot
    }

    /**
     * Kind 1. The Handler binds to the calling thread's Looper, and the !! throws if that thread
     * has none, so this must run on a looper thread. HostCallback receives this instance after
     * first is already set.
     */
    constructor(host: HostComponent) {
        kind = 1
        third = host
        first = Handler(Looper.myLooper()!!)
        second = HostCallback(this)
    }

    /**
     * Kind 16. first holds the object built from source and pool. getImageType,
     * getImageOrientation, stopGrowingBuffers and decodeBitmap cast its c field to
     * RewindableInputStream, and third and second are passed to header parsing as the parser list
     * and the byte pool.
     */
    constructor(source: ImageSourceStream?, parsers: ArrayList<*>?, pool: BytePool?) {
        kind = 16
        Checks.notNull(pool, "Argument must not be null")
        second = pool
        Checks.notNull(parsers, "Argument must not be null")
        third = parsers
        first = com.bumptech.glide.load.data.h_2(source, pool)
    }

    /**
     * Kind 8. Both dispatchers start at window 0 with no period id and use the source's own
     * listener lists. updateListener rebuilds them once events arrive for another window or
     * period.
     */
    constructor(source: WrappedSource) {
        kind = 8
        third = source
        first = LoadEventDispatcher(source.eventDispatcher.listeners as CopyOnWriteArrayList<*>, 0, null)
        second = DrmEventDispatcher(source.drmDispatcher.listeners, 0, null)
    }

    /**
     * Kinds 2 to 5 share one layout: client in first, retry function in second and the IO
     * dispatcher in third. The extra Byte and Char parameters below only select kinds 4 and 5 by
     * overload.
     */
    constructor(client: RemoteClient, retryStrategy: Function0<*>) {
        kind = 2
        val ioDispatcher = DispatcherProvider.io
        first = client
        second = retryStrategy
        third = ioDispatcher
    }

    constructor(client: ApiClient, retryStrategy: Function0<*>) {
        kind = 3
        val ioDispatcher = DispatcherProvider.io
        first = client
        second = retryStrategy
        third = ioDispatcher
    }

    constructor(client: ApiClient, retryStrategy: Function0<*>, marker: Byte) {
        kind = 4
        val ioDispatcher = DispatcherProvider.io
        first = client
        second = retryStrategy
        third = ioDispatcher
    }

    constructor(client: ApiClient, retryStrategy: Function0<*>, marker: Char) {
        kind = 5
        val ioDispatcher = DispatcherProvider.io
        first = client
        second = retryStrategy
        third = ioDispatcher
    }

    /**
     * Kind 20. third holds the call whose executor, deadline, stream and method type the
     * StreamListener callbacks use.
     */
    constructor(call: ClientCallHandle?, listener: CallListener?) {
        kind = 20
        third = call
        first = listener
    }

    /**
     * Kind 26. The same Paint and RectF are reused by every onDraw and drawIndicator call, which
     * overwrite the paint color and rectangle bounds each time.
     */
    constructor(params: IndicatorParams) {
        kind = 26
        first = params
        second = Paint()
        third = RectF()
    }

    /**
     * Kind 12. The config is wrapped in a StorageAdapter stored in second, and third stays null.
     */
    constructor(context: Context?, config: StorageConfig?, options: StorageOptions?) {
        kind = 12
        val adapter = StorageAdapter(config)
        first = context
        second = adapter
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 24
        third = SharedState(1)
        first = context
        second = locationManager
    }

    /**
     * Kind 25. Handler() binds to the current thread's Looper, so every LifecycleDispatchTask
     * posted by attachLifecycle runs on this thread.
     */
    constructor(owner: LifecycleOwner) {
        kind = 25
        first = LifecycleRegistry(owner)
        second = Handler()
    }

    /**
     * Kind 22. first is the work id, second a JobSpec keyed by that id's string form, and third a
     * set built from the worker class name. buildWorkRequest reads all three, then replaces first
     * and second.
     */
    constructor(workerClass: Class<*>) {
        kind = 22
        first = UUID.randomUUID()
        val idString = (first as UUID).toString()
        val name = workerClass.name
        second = JobSpec(idString, workerClassName = name)
        third = SetFactory.createSet(workerClass.name)
    }

    /**
     * Stores the slots as given under the caller-chosen kind; the Boolean is not stored.
     */
    constructor(third: Any?, unused: Boolean, first: Any?, second: Any?, slot: Int) {
        kind = slot
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Stores the slots as given. Roles filled this way, such as ad kinds 27 and 28, the indicator
     * callback and the Uri and description getters, depend on the caller passing objects of the
     * types those methods cast to.
     */
    constructor(first: Any?, second: Any?, third: Any?, slot: Int) {
        kind = slot
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 19. Each argument goes to a call carrying a message that names it before it is stored.
     * toString later prints the three slots under those names.
     */
    constructor(addresses: List<*>?, attrs: CallAttributes?, customOptions: Array<Array<Any?>>?) {
        kind = 19
        com.bumptech.glide.e_2.o(addresses, "addresses are not set")
        first = addresses
        com.bumptech.glide.e_2.o(attrs, "attrs")
        second = attrs
        com.bumptech.glide.e_2.o(customOptions, "customOptions")
        third = customOptions
    }

    override fun sanitizeTiming(): Any? = null

    /**
     * Keeps both dispatchers in step with the event's window and period. The period id is mapped
     * first, and a dispatcher is rebuilt only when its window index or id differs. For example, an
     * event for window 2 after window 0 replaces both dispatchers, while a second event for window
     * 2 with an equal id reuses them.
     */
    fun updateListener(windowIndex: Int, periodId: PeriodId?) {
        val source = third as WrappedSource
        val mappedId: PeriodId?
        if (periodId != null) {
            // a period id that matches the replaced uid is reported under the placeholder uid
            val replacedUid = source.timeline.replacedPeriodUid
            val periodUid = periodId.periodUid
            mappedId = periodId.copyWithUid(
                if (replacedUid != null && replacedUid == periodUid) PlaceholderTimeline.PLACEHOLDER_UID else periodUid
            )
        } else {
            mappedId = null
        }
        val eventDispatcher = first as LoadEventDispatcher
        // Both tests are needed: a dispatcher on the right window but holding a stale period id
        // must still be replaced.
        if (eventDispatcher.windowIndex != windowIndex ||
            !ObjectUtil.areEqual(eventDispatcher.periodId as PeriodId?, mappedId)
        ) {
            first = LoadEventDispatcher(source.eventDispatcher.listeners as CopyOnWriteArrayList<*>, windowIndex, mappedId)
        }
        val drmDispatcher = second as DrmEventDispatcher
        if (drmDispatcher.windowIndex != windowIndex || !ObjectUtil.areEqual(drmDispatcher.periodId, mappedId)) {
            second = DrmEventDispatcher(source.drmDispatcher.listeners, windowIndex, mappedId)
        }
    }

    /**
     * Every forwarded load event sends its LoadData through here before dispatch. A rebuilt copy
     * keeps all seven fields in the constructor order shown.
     */
    fun adjustLoadData(loadData: LoadData): LoadData {
        val startMs = loadData.startTimeMs
        val endMs = loadData.endTimeMs
        // the media times are passed through unchanged, so the original data is returned
        if (startMs == startMs && endMs == endMs) {
            return loadData
        }
        val trackType = loadData.trackType
        val format = loadData.format
        val dataType = loadData.dataType
        val selectionReason = loadData.selectionReason
        val selectionData = loadData.selectionData
        return LoadData(dataType, trackType, format, selectionReason, selectionData, startMs, endMs)
    }

    /**
     * Each load callback syncs the dispatchers first and only then reads first, because
     * updateListener may have swapped in a new dispatcher.
     */
    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData) {
        updateListener(windowIndex, periodId)
        (first as LoadEventDispatcher).loadStarted(loadInfo, adjustLoadData(loadData))
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData) {
        updateListener(windowIndex, periodId)
        (first as LoadEventDispatcher).loadCompleted(loadInfo, adjustLoadData(loadData))
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData) {
        updateListener(windowIndex, periodId)
        (first as LoadEventDispatcher).loadCanceled(loadInfo, adjustLoadData(loadData))
    }

    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo?,
        loadData: LoadData,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        updateListener(windowIndex, periodId)
        (first as LoadEventDispatcher).loadError(loadInfo, adjustLoadData(loadData), error, wasCanceled)
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        updateListener(windowIndex, periodId)
        (first as LoadEventDispatcher).downstreamFormatChanged(adjustLoadData(loadData))
    }

    override fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        updateListener(windowIndex, periodId)
        (first as LoadEventDispatcher).upstreamDiscarded(adjustLoadData(loadData))
    }

    /**
     * DRM callbacks follow the same order but dispatch through second, which updateListener may
     * also have replaced.
     */
    override fun onDrmKeysLoaded(windowIndex: Int, periodId: PeriodId?) {
        updateListener(windowIndex, periodId)
        (second as DrmEventDispatcher).keysLoaded()
    }

    override fun onDrmKeysRemoved(windowIndex: Int, periodId: PeriodId?) {
        updateListener(windowIndex, periodId)
        (second as DrmEventDispatcher).keysRemoved()
    }

    override fun onDrmSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        updateListener(windowIndex, periodId)
        (second as DrmEventDispatcher).sessionAcquired(state)
    }

    override fun onDrmKeysRestored(windowIndex: Int, periodId: PeriodId?) {
        updateListener(windowIndex, periodId)
        (second as DrmEventDispatcher).keysRestored()
    }

    override fun onDrmSessionManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception?) {
        updateListener(windowIndex, periodId)
        (second as DrmEventDispatcher).sessionManagerError(error)
    }

    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    /**
     * Runs any earlier pending task synchronously before queuing the new one, so an earlier event
     * reaches the registry before a later one even if its post has not run yet. postAtFrontOfQueue
     * places the new task ahead of other queued messages on the handler.
     */
    fun attachLifecycle(event: Lifecycle.Event) {
        val previous = third as LifecycleDispatchTask?
        previous?.run()
        val task = LifecycleDispatchTask(first as LifecycleRegistry?, event)
        third = task
        val handler = second as Handler
        handler.postAtFrontOfQueue(task)
    }

    /**
     * The returned job is built from the current slots before validation. If validation throws,
     * the slots are left unchanged. Otherwise first gets a new random id and second a new spec
     * with fresh JobData and JobConstraints objects built from the old ones, so the next call
     * produces a request with a different id.
     */
    fun buildWorkRequest(): WorkJob {
        val job = WorkJob(first as UUID?, second as JobSpec?, third as Set<*>?)
        val constraints = (second as JobSpec).constraints
        // && binds tighter than ||, so the SDK check guards only content URI triggers. Battery,
        // charging and idle requirements count on any version. For example, API 23 with
        // requiresCharging gives true.
        val hasUnsupportedConstraints = Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers() ||
            constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle
        val spec = second as JobSpec
        if (spec.expedited) {
            if (hasUnsupportedConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            // Only a positive delay rejects an expedited spec; zero passes.
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        val id = java.util.UUID.randomUUID()
        first = id
        val idString = id.toString()
        val other = second as JobSpec
        second = JobSpec(
            idString,
            other.state,
            other.workerClassName,
            other.inputMergerClassName,
            JobData(other.input),
            JobData(other.output),
            other.initialDelay,
            other.intervalDuration,
            other.flexDuration,
            JobConstraints(other.constraints),
            other.runAttemptCount,
            other.backoffPolicy,
            other.backoffDelayDuration,
            other.lastEnqueueTime,
            other.minimumRetentionDuration,
            other.scheduleRequestedAt,
            other.expedited,
            other.outOfQuotaPolicy,
            other.periodCount,
            nextRunOverride = other.nextRunOverride,
            overrideVersion = other.overrideVersion,
            generation = other.generation
        )
        return job
    }

    /**
     * Reads three sources: the overall count and time from first, per-key blocking timings from
     * third and long requests from second. Each time is divided by 1000 with integer division
     * before it is passed to J. For example, totalTime 3,000,000 over count 3 gives 1,000,000,
     * then 1000.
     */
    fun collectViewMetrics(): Map<String, Any?> {
        val hash = HashMap<String, Any?>()
        val totals = first as ViewTiming
        hash.put("view obtaining - total count", totals.count)
        hash.put("view obtaining - total time (\u00b5s)", com.bumptech.glide.d_2.J(totals.totalTime / 1000L))
        for (entry in (third as KeyedMap<*, *>).entries) {
            val key = entry.key as String?
            val value = entry.value as ViewTiming
            // Keys with a count of zero are left out of the map entirely, not reported as zero.
            if (value.count > 0) {
                hash.put("blocking view obtaining for $key - count", value.count)
                val label = "blocking view obtaining for $key - avg time (\u00b5s)"
                val count = value.count
                val average = if (count != 0) value.totalTime / count else 0L
                hash.put(label, com.bumptech.glide.d_2.J(average / 1000L))
            }
        }
        val longRequests = second as ViewTiming
        // The long-request entries appear only when at least one long request was counted.
        if (longRequests.count > 0) {
            hash.put("long view requests - count", longRequests.count)
            val count = longRequests.count
            val average = if (count != 0) longRequests.totalTime / count else 0L
            hash.put("long view requests - avg time (\u00b5s)", com.bumptech.glide.d_2.J(average / 1000L))
        }
        return hash
    }

    override fun getUri(): Uri? {
        return first as Uri?
    }

    /**
     * Stores the style in the first slot of the drawer held by the IndicatorState, so that drawer
     * must itself be a TaggedHolder. The view in third, if present, is invalidated so it redraws
     * with the new style.
     */
    fun setCallback(style: IndicatorStyle?) {
        ((first as IndicatorState).drawer as TaggedHolder).first = style
        val view: View? = third as RtlPageIndicatorView?
        view?.invalidate()
    }

    /**
     * A CANCELLED status is rewritten as deadline-exceeded, with timeout details from the stream,
     * only when the call has a deadline that has already expired. In that case the given trailers
     * are replaced by a new CallHeaders. Otherwise status and trailers pass through unchanged. The
     * close always runs as a CloseTask on the call's executor.
     */
    fun closeCall(status: CallStatus, trailers: CallHeaders?) {
        val call = third as ClientCallHandle
        val deadline = call.callOptions.deadline
        var finalStatus = status
        var finalTrailers = trailers
        if (finalStatus.code == StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            val insight = DiagnosticsBuilder(3)
            call.stream.appendTimeoutInfo(insight)
            finalStatus = CallStatus.deadlineExceeded.appendDescription("ClientCall was cancelled at or after deadline. $insight")
            finalTrailers = CallHeaders()
        }
        Tracer.linkOut()
        call.callExecutor.execute(CloseTask(this, finalStatus, finalTrailers))
    }

    /**
     * Only call types other than UNARY and SERVER_STREAMING queue a ReadyTask; for those two types
     * this does nothing. If queuing throws, any failure of the backend check is attached as
     * suppressed, so the original error is the one that propagates.
     */
    override fun onReady() {
        val call = third as ClientCallHandle
        val type = call.method.type as CallType
        if (type != CallType.UNARY && type != CallType.SERVER_STREAMING) {
            Tracer.beginTask()
            try {
                Tracer.attachTag()
                Tracer.linkOut()
                call.callExecutor.execute(ReadyTask(this))
            } catch (e: Throwable) {
                try {
                    Tracer.backend!!
                } catch (e1: Throwable) {
                    e.addSuppressed(e1)
                }
                throw e
            }
            // fails when no tracing backend is installed
            Tracer.backend!!
        }
    }

    /**
     * Uses the same tracing pattern as onReady but with no call-type filter. The headers travel
     * inside a ListenerTask run on the call's executor.
     */
    override fun onHeadersRead(headers: CallHeaders?) {
        val call = third as ClientCallHandle
        Tracer.beginTask()
        try {
            Tracer.attachTag()
            Tracer.linkOut()
            call.callExecutor.execute(ListenerTask(this, headers))
        } catch (e: Throwable) {
            try {
                Tracer.backend!!
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tracer.backend!!
    }

    /**
     * Does not link out here; closeCall does that itself just before queuing its CloseTask. The
     * progress argument is not passed on.
     */
    override fun onClosed(status: CallStatus, progress: ProgressState?, trailers: CallHeaders?) {
        Tracer.beginTask()
        try {
            Tracer.attachTag()
            closeCall(status, trailers)
        } catch (e: Throwable) {
            try {
                Tracer.backend!!
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tracer.backend!!
    }

    /**
     * Uses the same pattern as onHeadersRead, wrapping the message source in a ListenerTask
     * instead of headers.
     */
    override fun onMessagesAvailable(producer: MessageSource?) {
        val call = third as ClientCallHandle
        Tracer.beginTask()
        try {
            Tracer.attachTag()
            Tracer.linkOut()
            call.callExecutor.execute(ListenerTask(this, producer))
        } catch (e: Throwable) {
            try {
                Tracer.backend!!
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        Tracer.backend!!
    }

    /**
     * Resets the stream to its mark before each read, so type, orientation and bitmap decoding
     * each start from the same position whatever order they are called in.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val stream = (first as com.bumptech.glide.load.data.h_2).c as RewindableInputStream
        stream.reset()
        return HeaderParsing.getType(third as ArrayList<*>?, stream, second as BytePool?)
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val stream = (first as com.bumptech.glide.load.data.h_2).c as RewindableInputStream
        stream.reset()
        return HeaderParsing.getOrientation(third as ArrayList<*>?, stream, second as BytePool?)
    }

    /**
     * Locks on the stream so the limit change is not interleaved with other code that synchronizes
     * on it, capping markLimit at the buffer's current length.
     */
    override fun stopGrowingBuffers() {
        val stream = (first as com.bumptech.glide.load.data.h_2).c as RewindableInputStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * A BitmapDrawable has its bitmap wrapped together with the cache in first and passed to the
     * bitmap transcoder in second. An AnimatedGifDrawable is passed whole to the transcoder in
     * third. Any other drawable, including null, yields null.
     */
    override fun transcode(resource: HeldResource<*>, options: DecodeOptions?): HeldResource<*>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val bitmapResource = BitmapHolder.obtain(first as BitmapCache?, bitmap)
            return (second as BitmapTranscoder).transcode(bitmapResource, options)
        }
        if (drawable is AnimatedGifDrawable) {
            return (third as GifTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * Branches on kind: 27 uses the banner types, 28 the mrec types and any other kind the
     * interstitial types. Each branch passes context, first as the params, the ad and second as
     * the callback to an object reached from third.
     */
    override fun g(context: Context?, ad: Any?) {
        when (kind) {
            27 -> {
                val view = ad as com.appodeal.ads.adapters.iab.mraid.unified.a_2?
                val loader = (third as com.appodeal.ads.adapters.applovin.banner.b_2).b as com.appodeal.ads.adapters.iab.mraid.unified.b_2
                loader.m(context, first as UnifiedBannerParams?, view, second as UnifiedBannerCallback?)
            }
            28 -> {
                val view = ad as com.appodeal.ads.adapters.iab.mraid.unified.a_2?
                ((third as com.appodeal.ads.adapters.applovin.mrec.a_2).b as com.appodeal.ads.adapters.iab.mraid.unified.l_2)
                    .k(context, first as UnifiedMrecParams?, view, second as UnifiedMrecCallback?)
            }
            else -> {
                val view = ad as com.appodeal.ads.adapters.iab.vast.unified.d_2?
                val callback = second as UnifiedInterstitialCallback?
                ((third as com.appodeal.ads.adapters.iab.mraid.interstitial.a_2).b as com.appodeal.ads.adapters.iab.vast.unified.f_2)
                    .j(context, first as UnifiedInterstitialParams?, view, callback)
            }
        }
    }

    /**
     * Fills a circle centred in the bounds whose radius is half the width, in the active shape's
     * color. For example, bounds 20 wide and 40 high give radius 10 at the centre.
     */
    override fun onDraw(canvas: Canvas, bounds: RectF) {
        val paint = second as Paint
        paint.color = (first as IndicatorParams).activeShape.getColor()
        val x= bounds.centerX()
        val y=bounds.centerY()
        canvas.drawCircle(x, y, (bounds.width() / 2), paint)
    }

    /**
     * The rectangle is centred on (x, y), so the circle lands exactly there. For example, x 50, y
     * 30 and radius 8 give a rect from 42 to 58 and 22 to 38, with the circle at (50, 30) and
     * radius 8.
     */
    override fun drawIndicator(
        canvas: Canvas,
        x: Float,
        y: Float,
        itemSize: ItemSize,
        color: Int,
        strokeWidth: Float,
        strokeColor: Int
    ) {
        val size = itemSize as CircleSize
        val paint = second as Paint
        paint.color = color
        val rect = third as RectF
        val radius = size.radius
        rect.left = x - radius
        rect.top = y - radius
        rect.right = x + radius
        rect.bottom = y + radius
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint)
    }

    override fun onCancelled() {
        return
    }

    /**
     * Reports the failure to the callback in second, cast by kind as in g: 27 banner, 28 mrec, any
     * other kind interstitial. A null second throws.
     */
    override fun v(error: LoadingError?) {
        kind.let {
            when(it) {
                27 -> {
                    (second as UnifiedBannerCallback).onAdLoadFailed(error)
                }
                28 -> {
                    (second as UnifiedMrecCallback).onAdLoadFailed(error)
                }
                else -> {
                    (second as UnifiedInterstitialCallback).onAdLoadFailed(error)
                }
            }
        }
    }

    override fun getPath(): Uri? {
        return third as Uri?
    }

    /**
     * Only kind 19 builds a custom string. deepToString makes the nested option arrays print their
     * contents instead of array identities.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> {
                val helper = com.bumptech.glide.c_2.O(this)
                helper.append(first as List<*>?, "addrs")
                helper.append(second as CallAttributes?, "attrs")
                helper.append(Arrays.deepToString(third as Array<Array<Any?>>?), "customOptions")
                helper.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Rewinds before decoding like the header readers. The result is null when BitmapFactory
     * cannot decode the stream.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val stream = (first as com.bumptech.glide.load.data.h_2).c as RewindableInputStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Holds at most one instance shared through the class; nothing in this class assigns it.
     */
    companion object {
        @JvmField
        var sharedInstance: TaggedHolder? = null
    }
}
