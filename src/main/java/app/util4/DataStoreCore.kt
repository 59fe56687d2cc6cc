/*
 * Collects unrelated helpers in the companion of an abstract base class, whose instances use their
 * kind only for hashCode and toString. One group works on request results: predicates over
 * ApiResult, a runner that chains RequestSteps where each step sees the last kept result, and list
 * extensions that pick a success or a fallback from the collected StepResults. Suspending requests
 * wait on network and session flows, then run on the IO dispatcher. View helpers copy an image
 * into an ImageView and place it as a snapshot in a scene root's overlay for a transition. Other
 * helpers read Kotlin headers from class annotations, read an MPEG-TS PCR, convert timestamps,
 * insert linked download rows, serialize a Sentry event, bridge API-level differences and round
 * with NaN checks, and the only shared mutable state is the trace lookup cached by
 * isTracingReflection.
 */
package app.util4

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.doOnDetach
import androidx.core.view.doOnNextLayout
import app.datetime.ZonedTimestamp
import app.download.dao.DownloadDaoImpl
import app.download.dao.DownloadUpdate
import app.download.entity.DownloadPostLink
import app.download.relation.DownloadWithPost
import app.json.JsonEventWriter
import app.media.ByteReader
import app.overlay.OverlayRemovalListener
import app.reflect.KotlinClassInfo
import app.reflect.header.HeaderAnnotationReader
import app.reflect.header.HeaderKind
import app.reflect.header.IrDataVisitor
import app.reflect.jvm.KnownAnnotationNames
import app.reflect.kinds.KindArgumentVisitor
import app.reflect.metadata.MetadataArgumentVisitor
import app.reflect.model.ClassHeader
import app.reflect.util.ClassNames
import app.reflect.version.BitDecoder
import app.reflect.version.MetadataVersion
import app.reflect.visitor.AnnotationArgumentVisitor
import app.request.BooleanResult
import app.request.RequestContext
import app.request.RequestStep
import app.request.StepResult
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.state.StateSnapshot
import app.transitions.ImageCopyCallback
import app.transitions.OverlayTransition
import app.views.ImageChangeObservable
import app.viewutils.ViewLayoutUtils
import com.appodeal.ads.B2_2
import com.appodeal.ads.c2_2
import com.appodeal.ads.h_2
import com.appodeal.ads.j0_2
import com.appodeal.ads.v_2
import com.appodeal.ads.network.AppodealEndpoints
import com.appodeal.ads.network.NetworkStatus
import com.mbridge.msdk.newout.BzNl.FSzkHShvEsUgon
import feed.FeedPost
import feed.FeedStories
import feeditems.MediaItem
import feeditems.PostItem
import feeditems.SharedItem
import io.sentry.ILogger
import io.sentry.P0_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The constructor's kind is read only by hashCode and toString below; every other member is either
 * abstract or lives in the companion and ignores it.
 */
abstract class DataStoreCore(@JvmField val kind: Int) {
    companion object {
        /**
         * Cached value of Trace.TRACE_TAG_APP, read by reflection in isTracingReflection; it stays
         * 0 until that method reaches its reflective path.
         */
        @JvmField
        var traceTagApp: Long = 0L

        /**
         * Cached reflective handle to Trace.isTagEnabled(long). A non-null value makes
         * isTracingReflection skip Trace.isEnabled and the lookup. It is assigned only after
         * traceTagApp, so non-null implies the tag was loaded.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * True only for an ErrorResult whose type is not NETWORK_ERROR; null, successes and
         * network errors all give false.
         */
        fun isNonNetworkError(result: ApiResult?): Boolean {
            return result is ErrorResult && result.type != ErrorType.NETWORK_ERROR
        }

        /**
         * Null counts the same as a non-network error, so only successes and network errors give
         * false.
         */
        fun isNullOrNetworkError(result: ApiResult?): Boolean {
            return result == null || isNonNetworkError(result)
        }

        /**
         * Accepts null, non-network errors and a SuccessResult whose data is a BooleanResult
         * holding true. A network error, a success holding false, or a success with any other data
         * gives false.
         */
        fun isAcceptedResult(result: ApiResult?): Boolean {
            if (result == null || isNonNetworkError(result)) return true
            if (result is SuccessResult) {
                val data = result.data
                return data is BooleanResult && data.value
            }
            return false
        }

        /**
         * Null is recoverable; an error is recoverable only if it is not a network, captcha or
         * invalidated-session error. For example, an ErrorResult of CAPTCHA_ERROR gives false, and
         * so does any SuccessResult.
         */
        fun isRecoverableError(result: ApiResult?): Boolean {
            if (result == null) return true
            return isNonNetworkError(result) && result is ErrorResult &&
                result.type != ErrorType.CAPTCHA_ERROR && result.type != ErrorType.INVALIDATE_SESSION_ERROR
        }

        // Runs each step whose condition holds, passing it the last collected result
        suspend fun runSteps(steps: Array<RequestStep>, context: RequestContext): List<StepResult> {
            // Only non-null step outputs are kept, so the previous result a step sees is the last
            // one produced, not necessarily the output of the step just before it; a skipped step
            // leaves it unchanged.
            val results: MutableList<StepResult> = ArrayList()
            var previous: ApiResult?
            for (step in steps) {
                previous = results.lastOrNull()?.result
                if (step.condition(context, previous)) {
                    val result = step.action(context, previous)
                    if (result != null) {
                        results.add(StepResult(result, step.tag))
                        // context.results is rebuilt after every addition so later conditions and
                        // actions see all results so far, in order.
                        context.results = results.map { it.result }
                    }
                }
                val last = results.lastOrNull()
                if (last != null) {
                    val lastSucceeded = last.result is SuccessResult
                }
            }
            return results
        }

        /**
         * Starts from a fresh RequestContext, so the first step sees no earlier results and a null
         * previous value.
         */
        suspend fun runSteps(steps: Array<RequestStep>): List<StepResult> {
            return runSteps(steps, RequestContext())
        }

        /**
         * Prefers the first SuccessResult anywhere in the list, otherwise the first result of any
         * kind. defaultError is called only when the list is empty, e.g. [] gives
         * ErrorResult(defaultError(), null, null).
         */
        fun List<StepResult>.successOrFirst(defaultError: () -> ErrorType): ApiResult {
            val success = firstOrNull { it.result is SuccessResult }
            if (success != null) {
                return success.result
            }
            val first = firstOrNull()
            return if (first != null) first.result else ErrorResult(defaultError(), null, null)
        }

        /**
         * Same preference for the first success, but without one it falls back to the first result
         * carrying tag rather than the first result; if no result has that tag, defaultError
         * builds the error.
         */
        fun List<StepResult>.successOrTagged(tag: String, defaultError: () -> ErrorType): ApiResult {
            val success = firstOrNull { it.result is SuccessResult }
            if (success == null) {
                val tagged = firstOrNull { it.tag == tag }
                return if (tagged != null) tagged.result else ErrorResult(defaultError(), null, null)
            }
            return success.result
        }

        /**
         * Tags are tried in the given order, so the order of tags, not of results, decides: with
         * tags [a, b] and results [b-result, a-result] the a-result is returned. Null when no tag
         * matches or either list is empty.
         */
        fun findByTags(results: List<StepResult>, tags: List<String>): ApiResult? {
            for (tag in tags) {
                val match = results.firstOrNull { it.tag == tag }
                if (match != null) return match.result
            }
            return null
        }

        // The request blocks and flow predicates are built by the networking module
        @Suppress("UNCHECKED_CAST")
        suspend fun awaitNetworkAndFetch(requestOption: v_2): Result<Any?> {
            // An h_2 option first suspends until the session flow emits a value its predicate
            // accepts; every option then waits the same way on the network state flow before the
            // URL is built.
            if (requestOption is h_2) {
                com.appodeal.ads.utils.session.o_2.b.a.j.first(
                    com.appodeal.ads.networking.h_2(2, null) as suspend (Any?) -> Boolean
                )
            }
            NetworkStatus.networkStateFlow.first(
                com.appodeal.ads.networking.i(2, null) as suspend (Any?) -> Boolean
            )

            // The timeout is 10000 when requestOption is a j0_2 whose a() is non-null, otherwise
            // 20000, and it is handed to the request block.
            val timeout = if ((requestOption as? j0_2)?.a() != null) 10000L else 20000L
            // A c2_2 may supply its own base URL through c(); otherwise, or when c() is null, the
            // active endpoint is used, and e() is appended after a slash.
            val baseUrl = (requestOption as? c2_2)?.c() ?: AppodealEndpoints.activeEndpoint
            val url = baseUrl + "/" + requestOption.e()
            // The request block runs on the IO dispatcher and its Result is returned as is.
            return withContext(
                Dispatchers.IO,
                com.appodeal.ads.networking.l_2(timeout, requestOption, requestOption, url, null)
                    as suspend CoroutineScope.() -> Result<Any?>
            )
        }

        @Suppress("UNCHECKED_CAST")
        suspend fun requestEndpoint(request: B2_2): Result<Any?> {
            // Always uses the active endpoint with request.l as the path. Unlike
            // awaitNetworkAndFetch, it does not wait on the network or session flows and passes no
            // timeout.
            val url = AppodealEndpoints.activeEndpoint + "/" + request.l
            return withContext(
                Dispatchers.IO,
                com.appodeal.ads.networking.o_2(request, request, url, null)
                    as suspend CoroutineScope.() -> Result<Any?>
            )
        }

        suspend fun buildEntries(
            selfStoryMap: ArrayList<FeedPost>,
            organizer: FeedStories,
            trackingProvider: suspend (String) -> Boolean
        ): List<PostItem> {
            // Maps posts in list order, and trackingProvider is awaited once per media item, one
            // call after another, so its latency adds up over all media. The id is the shortcode's
            // hash widened to Long, and the time uses the default locale's medium date and short
            // time. The last argument is true when organizer holds an item whose userId equals the
            // post's profileId.
            return selfStoryMap.map { entry ->
                PostItem(
                    entry.shortcode.hashCode().toLong(),
                    entry.profileId,
                    entry.username,
                    entry.fullUsername,
                    entry.profilePicUrl,
                    DateFormat
                        .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                        .format(Date(entry.timestampMillis)),
                    entry.media.map { media ->
                        MediaItem(media, trackingProvider(media.id))
                    },
                    entry.caption,
                    SharedItem(entry.type, entry.shortcode, entry.media),
                    organizer.items.find { it.userId == entry.profileId } != null
                )
            }
        }

        // Reads the 33-bit PCR base from the adaptation field of a transport stream packet
        fun readPcr(packet: ByteReader, startOfPacket: Int, pcrPid: Int): Long {
            // The position is reset to startOfPacket, so the reader can be reused across packets;
            // the same sentinel -9223372036854775807 is returned whenever no PCR can be read.
            packet.setPosition(startOfPacket)
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            // The 4-byte header is read as one int. Bit 0x800000 is the transport error indicator
            // and bits 8 to 20 hold the 13-bit PID, so errored packets and packets of other PIDs
            // are rejected.
            val header = packet.readInt()
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if (((0x1fff00 and header) shr 8) != pcrPid) {
                return -9223372036854775807L
            }
            // Requires the adaptation-field flag 0x20, an adaptation field length of at least 7
            // and the PCR flag 0x10 in the field's flags byte. The short-circuit order matters
            // because each readUnsignedByte advances the position.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(pcrBytes, 0, 6)
                // The 33-bit base spans the first four bytes and the top bit of the fifth; the
                // rest of the fifth byte and the sixth are not used. For bytes 00 00 00 01 80 the
                // result is (1 shl 1) or (0x80 shr 7) = 3.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        /**
         * Throws IllegalArgumentException, and zero passes. For example, name "count" with -1
         * gives "count (-1) must be >= 0"; the message is built only on failure.
         */
        internal fun requireNotNegative(value: Long, name: String) {
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        /**
         * The calendar holds the same instant as timestampMillis, with its fields read in value's
         * time zone.
         */
        fun toCalendar(value: ZonedTimestamp): Calendar {
            val calendar = Calendar.getInstance()
            calendar.timeZone = value.timeZone
            calendar.timeInMillis = value.timestampMillis
            return calendar
        }

        /**
         * Shifts the instant back by the zone's raw offset, which leaves daylight saving out. With
         * a raw offset of 3600000 and timestampMillis 10000000, the Date holds 6400000.
         */
        fun toDate(value: ZonedTimestamp): Date {
            val offset = value.timeZone.rawOffset.toLong()
            return Date(value.timestampMillis - offset)
        }

        /**
         * Needs both post and download non-null, or the !! throws before anything is written, and
         * it must run off the main thread, as assertNotMainThread checks. Post, download and link
         * are inserted in three separate transactions, each committed on its own, so a failure in
         * a later insert leaves earlier rows in place.
         */
        fun insertWithPost(dao: DownloadDaoImpl, item: DownloadWithPost): DownloadWithPost {
            val post = item.post!!
            val postDatabase = dao.database
            postDatabase.assertNotMainThread()
            postDatabase.beginTransaction()
            val postId: Long
            try {
                postId = dao.postInsertAdapter.insertAndReturnId(post)
                postDatabase.setTransactionSuccessful()
            } finally {
                postDatabase.endTransaction()
            }
            val download = item.download!!
            val database = dao.database
            database.assertNotMainThread()
            database.beginTransaction()
            val downloadId: Long
            try {
                downloadId = dao.downloadInsertAdapter.insertAndReturnId(download)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            // The link goes in with id 0, and the id returned by each insert is placed into the
            // result. The result holds copies carrying the generated ids, while item itself is not
            // modified here.
            val link = DownloadPostLink(0L, postId, downloadId)
            database.assertNotMainThread()
            database.beginTransaction()
            val linkId: Long
            try {
                linkId = dao.linkInsertAdapter.insertAndReturnId(link)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            return DownloadWithPost(
                DownloadPostLink(linkId, postId, downloadId),
                post.copy(id = postId),
                download.copy(id = downloadId)
            )
        }

        fun readKotlinClass(klass: Class<*>): KotlinClassInfo? {
            // Every header field of the new reader is set to null or 0, so any field that no
            // annotation fills keeps that value.
            val reader = HeaderAnnotationReader()
            reader.metadataVersion = null
            reader.extraString = null
            reader.extraInt = 0
            reader.data = null
            reader.strings = null
            reader.incompatibleData = null
            reader.kind = null
            reader.serializedIr = null
            // Metadata and serialized-IR annotations always get a visitor. Any other annotation is
            // looked up as a kind annotation only while no kind has been found, so the first
            // matching one wins, and never when ignoreKindAnnotations is set.
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = ClassNames.classIdOf(annotationClass)
                val fqName = classId.asFqName()
                val argumentVisitor: AnnotationArgumentVisitor?
                if (fqName == KnownAnnotationNames.metadata) {
                    argumentVisitor = MetadataArgumentVisitor(reader)
                } else if (fqName == KnownAnnotationNames.serializedIr) {
                    argumentVisitor = IrDataVisitor(reader)
                } else if (!HeaderAnnotationReader.ignoreKindAnnotations && reader.kind == null) {
                    val kind = HeaderAnnotationReader.kindsByClassId[classId]
                    if (kind != null) {
                        reader.kind = kind
                        argumentVisitor = KindArgumentVisitor(reader)
                    } else {
                        argumentVisitor = null
                    }
                } else {
                    argumentVisitor = null
                }
                // Annotations without a visitor are skipped; the rest are passed with their
                // visitor and annotation class to a_2.U.
                if (argumentVisitor != null) {
                    androidx.appcompat.app.a_2.U(argumentVisitor, annotation, annotationClass)
                }
            }
            val currentVersion = MetadataVersion.current
            // There is no header unless both a kind and a version were read, and the bit with
            // value 8 in extraInt goes into the version. An incompatible version keeps the header
            // but moves data into incompatibleData. A compatible class, file facade or multifile
            // part without data yields no header.
            val header: ClassHeader? = run {
                val kind = reader.kind
                val versionArray = reader.metadataVersion
                if (kind == null || versionArray == null) return@run null
                val version = MetadataVersion(versionArray, (reader.extraInt and 8) != 0)
                if (!version.isCompatibleWith(currentVersion)) {
                    reader.incompatibleData = reader.data
                    reader.data = null
                } else if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE ||
                        kind == HeaderKind.MULTIFILE_CLASS_PART) && reader.data == null
                ) {
                    return@run null
                }
                val serializedIr = reader.serializedIr
                if (serializedIr != null) {
                    BitDecoder.decode(serializedIr)
                }
                ClassHeader(
                    kind,
                    version,
                    reader.data,
                    reader.incompatibleData,
                    reader.strings,
                    reader.extraString,
                    reader.extraInt
                )
            }
            // When no header could be built, the caller gets null rather than partial information.
            if (header == null) {
                return null
            }
            return KotlinClassInfo(klass, header)
        }

        /**
         * From API 31 the platform returns how much of the pull it consumed. Below that, onPull is
         * called and the whole deltaDistance is reported as consumed.
         */
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Descent stops at the first ImageChangeObservable on each branch, so observables nested
         * inside one are not reached. A null callback clears callbacks that were set earlier.
         */
        fun setImageChangeCallbackRecursive(view: View, callback: ImageCopyCallback?) {
            if (view is ImageChangeObservable) {
                view.setImageChangeCallback(callback)
            } else if (view is ViewGroup) {
                for (child in view.children) {
                    setImageChangeCallbackRecursive(child, callback)
                }
            }
        }

        /**
         * A BitmapDrawable in an ImageView is shared directly as the target's bitmap. Any other
         * view goes through ImageCopyCallback, which runs at once when the view is laid out, or
         * else after its next layout.
         */
        fun copyImageInto(view: View, target: ImageView) {
            val bitmap = ((view as? ImageView)?.drawable as? BitmapDrawable)?.bitmap
            if (bitmap != null) {
                target.setImageBitmap(bitmap)
                return
            }
            val copyAction = ImageCopyCallback(view, target)
            if (ViewLayoutUtils.isLaidOut(view)) {
                copyAction.invoke()
            } else if (ViewLayoutUtils.isLaidOut(view) && !view.isLayoutRequested) {
                copyAction.invoke()
            } else {
                view.doOnNextLayout { copyAction.invoke() }
            }
        }

        fun createSnapshotOverlay(
            view: View,
            sceneRoot: ViewGroup,
            callback: OverlayTransition,
            location: IntArray
        ): View {
            // A snapshot already stored in the view's tag is returned unchanged, so repeated calls
            // for one view reuse one overlay without copying the image or recomputing its
            // position.
            val existing = view.getTag(2131363137) as? View
            if (existing != null) {
                return existing
            }

            // Create a new ImageView and capture the bitmap
            val snap = ImageView(view.context)
            snap.scaleType = ImageView.ScaleType.CENTER_CROP
            copyImageInto(view, snap)
            // The snapshot is measured and laid out by hand at the view's exact size, because a
            // view added to an overlay is not laid out by its parent. A view of size 0 gives an
            // empty snapshot.
            snap.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
            )
            snap.layout(0, 0, view.width, view.height)

            // Position it where the view originally was on screen
            val sceneLocation = IntArray(2)
            // location is taken as the view's screen position. Subtracting the scene root's screen
            // position gives overlay coordinates; for example, a view at (100, 300) and a root at
            // (0, 80) place the snapshot at (100, 220).
            sceneRoot.getLocationOnScreen(sceneLocation)
            snap.offsetLeftAndRight(location[0] - sceneLocation[0])
            snap.offsetTopAndBottom(location[1] - sceneLocation[1])

            // The tag is set before the snapshot enters the overlay, which is what the reuse check
            // at the top reads.
            view.setTag(2131363137, snap)

            val overlay = sceneRoot.overlay
            // Hide the original view so the overlay appears in its place
            view.visibility = View.INVISIBLE
            overlay.add(snap)
            // The listener receives the original view, the overlay and the snapshot together.
            callback.addListener(OverlayRemovalListener(view, overlay, snap))

            // Keep the snapshot in sync with image changes of the original view
            setImageChangeCallbackRecursive(view, ImageCopyCallback(view, snap))

            // Stop syncing once the snapshot is detached
            snap.doOnDetach { setImageChangeCallbackRecursive(view, null) }

            return snap
        }

        /**
         * While no reflective method is cached, the public Trace.isEnabled is tried first. If that
         * method or class is missing, or once a method is cached, it reads TRACE_TAG_APP and calls
         * isTagEnabled(long) by reflection, caching both in the companion.
         */
        fun isTracingReflection(): Boolean {
            var enabled = false
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // Falls back to reflection below
            } catch (e: NoClassDefFoundError) {
                // Falls back to reflection below
            }

            try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled", Long::class.javaPrimitiveType
                    )
                }
                // An exception thrown by isTagEnabled itself is rethrown, with RuntimeExceptions
                // unwrapped and others wrapped. Lookup or access failures are only logged and give
                // false.
                enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v(
                    "Trace", "Unable to call isTagEnabled via reflection", e
                )
            }
            return enabled
        }

        /**
         * True only if the resolver opens a non-null stream for uri and closing it succeeds. Any
         * exception, such as a missing file or denied access, is caught by runCatching and gives
         * false; no data is read.
         */
        fun info(context: Context, uri: Uri): Boolean {
            var readable = false
            runCatching {
                val stream = context.contentResolver.openInputStream(uri)
                if (stream != null) {
                    stream.close()
                    readable = true
                }
            }
            return readable
        }

        /**
         * Writes only name and value pairs, so it must be called inside an open JSON object.
         * Fields go out in a fixed order. The entry under the constant key is written even when
         * null, and the others only when non-null; tags, breadcrumbs and extra must also be
         * non-empty. Release, environment, platform, server_name and dist use value, while the
         * rest go through writeValue with logger.
         */
        @Throws(IOException::class)
        fun serializeEvent(
            sentryEvent: P0_2,
            sink: JsonEventWriter,
            logger: ILogger
        ) {
            if (sentryEvent.b != null) {
                sink.name("event_id")
                sink.writeValue(logger, sentryEvent.b)
            }
            sink.name(FSzkHShvEsUgon.eFujIVmTU)
            sink.writeValue(logger, sentryEvent.c)
            if (sentryEvent.d != null) {
                sink.name("sdk")
                sink.writeValue(logger, sentryEvent.d)
            }
            if (sentryEvent.f != null) {
                sink.name("request")
                sink.writeValue(logger, sentryEvent.f)
            }
            val tags = sentryEvent.g
            if (tags != null && !tags.isEmpty()) {
                sink.name("tags")
                sink.writeValue(logger, sentryEvent.g)
            }
            if (sentryEvent.h != null) {
                sink.name("release")
                sink.value(sentryEvent.h)
            }
            if (sentryEvent.i != null) {
                sink.name("environment")
                sink.value(sentryEvent.i)
            }
            if (sentryEvent.j != null) {
                sink.name("platform")
                sink.value(sentryEvent.j)
            }
            if (sentryEvent.k != null) {
                sink.name("user")
                sink.writeValue(logger, sentryEvent.k)
            }
            if (sentryEvent.m != null) {
                sink.name("server_name")
                sink.value(sentryEvent.m)
            }
            if (sentryEvent.n != null) {
                sink.name("dist")
                sink.value(sentryEvent.n)
            }
            val breadcrumbs = sentryEvent.o
            if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
                sink.name("breadcrumbs")
                sink.writeValue(logger, sentryEvent.o)
            }
            if (sentryEvent.p != null) {
                sink.name("debug_meta")
                sink.writeValue(logger, sentryEvent.p)
            }
            val extra = sentryEvent.q
            if (extra != null && !extra.isEmpty()) {
                sink.name("extra")
                sink.writeValue(logger, sentryEvent.q)
            }
        }

        /**
         * From API 24 the flags overload is used with the value 63. Older versions fall back to
         * the deprecated one-argument form, so output may differ by API level.
         */
        fun fromHtml(source: String): Spanned {
            if (Build.VERSION.SDK_INT >= 24) {
                return Html.fromHtml(source, 63)
            }
            @Suppress("DEPRECATION")
            return Html.fromHtml(source)
        }

        /**
         * Below API 31 the platform gives no distance, so 0 is reported.
         */
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0.0f
        }

        /**
         * The name is wrapped in backticks for use in SQL; for example, ("user", "INSERT") gives
         * `room_table_modification_trigger_user_INSERT`.
         */
        fun getTriggerName(tableName: String, triggerType: String): String {
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        /**
         * NaN throws, and values beyond the Int range clamp, e.g. 3.0E9 gives 2147483647. Inside
         * the range, Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
         */
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (value > 2.147483647E09) {
                Int.MAX_VALUE
            } else if (value < -2.147483648E09) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        /**
         * Math.round on a float already clamps to the Int range, so only NaN needs a check, since
         * it would otherwise become 0. Infinities give Int.MAX_VALUE or Int.MIN_VALUE.
         */
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Math.round on a double clamps to the Long range by itself, so NaN, which would otherwise
         * give 0, is the only value rejected.
         */
        fun roundDoubleToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }
    }

    /**
     * These abstract members carry no shared logic; each subclass supplies them, and nothing in
     * this class calls them.
     */
    abstract fun onError(error: Throwable)

    abstract fun onUpdate(update: DownloadUpdate)

    abstract fun findMethod(raw: Class<*>, field: Field): Method

    abstract fun findConstructor(raw: Class<*>): Constructor<*>

    abstract fun count(): Int

    abstract fun snapshot(): StateSnapshot

    abstract fun getFieldNames(raw: Class<*>): Array<String>

    abstract fun isRecordType(raw: Class<*>): Boolean

    /**
     * For kind 21 the hash comes from the simple class name, so all instances of one subclass with
     * that kind share a hash; other kinds keep identity hashing.
     */
    override fun hashCode(): Int {
        return when (kind) {
            21 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * For kind 21 the simple class name is returned, and the !! throws for classes without one,
     * such as anonymous objects; hashCode depends on this string for the same kind.
     */
    override fun toString(): String {
        return when (kind) {
            21 -> this::class.simpleName!!
            else -> super.toString()
        }
    }
}
