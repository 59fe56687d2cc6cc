/*
 * Packs many unrelated helpers into one class, picked per instance by the constructor used: each
 * constructor sets kind and fills three untyped slots, and each method casts those slots to the
 * types its own role needs. The roles cover reading and inserting Media rows, wrapping a
 * MediaCodec, reading image headers from a buffer or file descriptor, looking up styled
 * attributes, atomic file writes, line reading, HTTPS GETs, extractor selection, DRM session
 * caching, ad load callbacks, traffic counting and reflective calls on SSL sockets. Some roles
 * need a call order, such as prepareExtractor before getPosition and openAtomicOutputStream before
 * finishWrite or discardStream.
 */
package app.download.dao

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import androidx.appcompat.widget.S_2
import androidx.appcompat.widget.u_2
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import async.Builders
import async.Dispatch
import audio.AudioFormatInfo
import audio.AudioStage
import audio.SpeedPitchProcessor
import codec.CodecAdapter
import codec.FrameListenerBridge
import com.appodeal.ads.adapters.iab.unified.i
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedFullscreenAd
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdParams
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import compat.ContextColors
import crypto.SampleCryptoInfo
import datasource.ByteSource
import dbquery.QueryRunner
import dbutil.CursorUtils
import delivery.DeliveryContext
import drawables.DrawableResources
import drm.DrmManager
import drm.DrmSessionController
import drm.HttpDrmCallback
import entity.MediaEntity
import entity.MediaType
import errors.DownloadError
import events.EventSource
import extractor.ExtractorCatalog
import extractor.StreamExtractor
import extractor.StreamInput
import fetch.MediaFetcher
import filetypes.FileTypeGuesser
import fonts.FontResources
import headers.HeaderParser
import http.HttpSourceFactory
import imagestream.ImageSourceReader
import imagestream.PooledBufferedInputStream
import imageutil.ByteBufferInputStream
import imageutil.Guard
import loaders.LoadBlock
import media.DrmConfig
import mediaflow.FlagBlock
import mediaflow.NetworkRetryBlock
import mediaflow.ResultMerger
import mediaflow.StepBlock
import mediaflow.StoredResultBlock
import model.MediaRequest
import ordering.DeliveryPriority
import outcome.FetchErrorType
import outcome.FetchResult
import output.ExtractorSink
import parsing.ParserUtils
import pipeline.PipelineSource
import pipeline.PipelineTarget
import pipelineoptions.PipelineOptions
import pool.BytePool
import post.PostDataSource
import premium.PremiumStatus
import profile.ProfileDataSource
import ranges.IndexRange
import response.HttpResult
import results.ResultUtils
import results.RuntimeFlags
import retry.ErrorPolicy
import sessions.AppInfo
import sessions.SessionBlock
import silence.SilenceSkipper
import stats.StatsHolder
import steps.RequestStep
import storage.MediaLoadTask
import storage.MediaLocalStore
import store.Container
import story.StoryDataSource
import traffic.StatsDispatcher
import traffic.TrafficStats
import util.Checks
import util.Platform
import video.FrameRenderedListener
import java.io.BufferedReader
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.NoSuchElementException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocket
import kotlin.coroutines.CoroutineContext

/**
 * Methods never check kind before casting, so calling a method meant for another role fails with a
 * ClassCastException or works on the wrong objects; only the methods matching the constructor used
 * are meaningful.
 */
class HighlightRepo : CodecAdapter, ImageSourceReader, i {

    // Selects which role this instance plays; the three slots below hold that role's state.
    @JvmField
    val kind: Int

    /**
     * Depending on kind this holds the database, codec, context, target file, byte pool, reader,
     * URL string, extractor catalog, stats holder, backend name or lock object; every role method
     * reads it through an unchecked cast.
     */
    @JvmField
    var primary: Any? = null

    /**
     * For the codec role below API 21 this is the cached input buffer array; for the extractor
     * role it stays null until prepareExtractor picks an extractor, and later calls reuse that
     * choice.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Holds lazily filled state in several roles: the lookahead line for the line reader, the
     * StreamInput for the extractor, the reused TypedValue for fonts, and the cached DRM
     * controller.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Builds the roles that need only a kind; kinds other than 19 and 23 get a fresh lock object
     * in primary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                primary = StatsHolder(18)
                secondary = StatsDispatcher(this)
                // The main-looper handler is what addBytesRead hands to the dispatcher, so
                // dispatches are tied to the main thread's looper.
                tertiary = Handler(Looper.getMainLooper())
            }
            23 -> {
                primary = Collections.emptyList<Any>()
                secondary = Collections.emptyList<Any>()
            }
            else -> {
                // getDrmSessionManager synchronizes on this object, so instances built this way
                // can serve as the DRM session cache.
                primary = Any()
            }
        }
    }

    /**
     * Sets only kind; the flag is ignored and all three slots stay null, so the role must fill
     * them itself, as obtainContainer does for primary.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The order is crossed on purpose for this role: target goes to primary and source to
     * tertiary, so readers of this role must cast accordingly.
     */
    constructor(source: PipelineSource, options: PipelineOptions, target: PipelineTarget) {
        this.kind = 14
        this.tertiary = source
        this.secondary = options
        this.primary = target
    }

    constructor(appInfo: AppInfo, blockingDispatcher: CoroutineContext) {
        this.kind = 15
        this.primary = appInfo
        this.secondary = blockingDispatcher
        // buildSettingsUrl uses this host string as the URL authority.
        this.tertiary = "firebase-settings.crashlytics.com"
    }

    /**
     * The chosen extractor (secondary) and the current input (tertiary) start null;
     * prepareExtractor fills both.
     */
    constructor(extractorsFactory: ExtractorCatalog) {
        this.kind = 8
        this.primary = extractorsFactory
    }

    constructor(dataSource: ProfileDataSource, retryStrategy: () -> Any?) {
        this.kind = 3
        this.primary = dataSource
        this.secondary = retryStrategy
        // Dispatch.io is kept so the data-source roles 3, 4 and 5 share one layout: data source,
        // retry lambda, dispatcher.
        this.tertiary = Dispatch.io
    }

    /**
     * Stores a reflective call description: the argument index range, per-parameter unbox data and
     * an optional boxing method.
     */
    constructor(argumentRange: IndexRange, unboxParameters: Array<List<*>>?, boxMethod: Method?) {
        this.kind = 26
        this.primary = argumentRange
        this.secondary = unboxParameters
        this.tertiary = boxMethod
    }

    constructor(dataSource: PostDataSource, retryStrategy: () -> Any?) {
        this.kind = 4
        this.primary = dataSource
        this.secondary = retryStrategy
        this.tertiary = Dispatch.io
    }

    /**
     * The two empty lists in primary and secondary are mutable here, unlike kind 23 where both are
     * immutable empty lists.
     */
    constructor(source: EventSource) {
        this.kind = 22
        this.tertiary = source
        this.primary = ArrayList<Any>()
        this.secondary = ArrayList<Any>()
    }

    /**
     * Usually reached through fromStyled; the TypedArray must be released with recycleArray once
     * the lookups are done.
     */
    constructor(context: Context, typedArray: TypedArray) {
        this.kind = 25; this.primary = context; this.secondary = typedArray
    }

    constructor(codec: MediaCodec) {
        this.kind = 7; this.primary = codec
        // MediaCodec.getInputBuffer and getOutputBuffer by index need API 21, so older devices
        // cache the whole arrays once here and index into them later.
        if (Platform.sdkInt < 21) {
            this.secondary = codec.inputBuffers
            this.tertiary = codec.outputBuffers
        }
    }

    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<HeaderParser>, pool: BytePool) {
        this.kind = 17
        // Rejects a null pool or parser list up front, so imageType and orientation can cast the
        // slots without null checks.
        Guard.notNull(pool, "Argument must not be null")
        this.primary = pool
        Guard.notNull(parsers, "Argument must not be null")
        this.secondary = parsers
        // The rewinder lets every parser and the decoder reopen the same descriptor from offset 0.
        this.tertiary = ParcelFileDescriptorRewinder(descriptor)
    }

    constructor(dataSource: StoryDataSource, retryStrategy: () -> Any?) {
        this.kind = 5
        this.primary = dataSource
        this.secondary = retryStrategy
        this.tertiary = Dispatch.io
    }

    constructor(
        ad: UnifiedFullscreenAd<*, *, *>,
        params: UnifiedFullscreenAdParams,
        callback: UnifiedFullscreenAdCallback,
        kind: Int,
    ) {
        // Kind comes from the caller and decides in g and v whether secondary is treated as an
        // interstitial or a rewarded callback (27 versus 28 and others).
        this.kind = kind
        this.tertiary = ad
        this.primary = params
        this.secondary = callback
    }

    constructor(database: AppDatabase_Impl) {
        this.kind = 0; this.primary = database
        // secondary performs inserts for insertMedia; tertiary is built from the same database and
        // not read by the methods here.
        this.secondary = InsertStatementAdapter(this, database, 1)
        this.tertiary = MediaStatement(database, 13)
    }

    /**
     * For a target "data.bin" the temporary file is "data.bin.new" and the backup is
     * "data.bin.bak", both in the same directory so renames stay local.
     */
    constructor(file: File) {
        this.kind = 12; this.primary = file
        this.secondary = File(file.path + ".new")
        this.tertiary = File(file.path + ".bak")
    }

    /**
     * Generic constructor for roles without a dedicated one, such as kind 16, whose buffer,
     * parsers and pool must be placed in primary, secondary and tertiary in that order.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind; this.primary = primary; this.secondary = secondary; this.tertiary = tertiary
    }

    constructor(url: String, queryParams: HashMap<String, String?>) {
        this.kind = 20
        this.primary = url
        this.secondary = queryParams
        // Headers start empty; fetchUrl sends whatever entries are in this map when it runs.
        this.tertiary = HashMap<String, String>()
    }

    constructor(queue: ArrayDeque<String>, reader: BufferedReader) {
        // The lookahead slot tertiary starts null, so the first hasNextLine call fills it from the
        // queue or the reader.
        this.kind = 6; this.secondary = queue; this.primary = reader
    }

    /**
     * Builds the audio chain: the caller's stages first, then a silence skipper and a speed and
     * pitch stage that starts neutral with every format unset and empty buffers.
     */
    constructor(processors: Array<AudioStage>) {
        this.kind = 1
        val silenceSkipper = SilenceSkipper()
        val speedPitch = SpeedPitchProcessor()
        speedPitch.speed = 1.0f
        speedPitch.pitch = 1.0f
        val notSet = AudioFormatInfo.NOT_SET
        speedPitch.pendingInputFormat = notSet
        speedPitch.pendingOutputFormat = notSet
        speedPitch.inputFormat = notSet
        speedPitch.outputFormat = notSet
        val emptyBuffer = AudioStage.EMPTY_BUFFER
        speedPitch.buffer = emptyBuffer
        speedPitch.shortBuffer = emptyBuffer.asShortBuffer()
        speedPitch.outputBuffer = emptyBuffer
        speedPitch.pendingOutputSampleRate = -1
        // With two caller stages the chain has length 4, the caller's stages at indexes 0 and 1,
        // the skipper at 2 and speed/pitch at 3.
        val chain = arrayOfNulls<AudioStage>(processors.size + 2)
        this.primary = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        this.secondary = silenceSkipper
        this.tertiary = speedPitch
        chain[processors.size] = silenceSkipper
        chain[processors.size + 1] = speedPitch
    }

    private fun initCounters() {
    }

    private fun resetCounters() {
    }

    /**
     * A null name is rejected here rather than later in buildProperties, which reports only names
     * that were never set.
     */
    fun setBackendName(name: String?) {
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        primary = name
    }

    /**
     * Reads all Media rows matching instagramId into entities; must run off the main thread, and
     * the cursor and statement are released even when mapping throws.
     */
    fun getMediaByInstagramId(instagramId: String?): ArrayList<MediaEntity> {
        val sql = com.bumptech.glide.b_2.b(1, "SELECT * FROM Media WHERE instagramId =?")
        // A null id is bound as SQL NULL instead of a string.
        if (instagramId == null) sql.bindNull(1) else sql.bindString(1, instagramId)
        val db = primary as AppDatabase_Impl
        db.assertNotMainThread()
        val cursor = QueryRunner.query(db, sql, false)
        try {
            // Each required column is resolved once before the loop; a missing column throws
            // before any row is read.
            val idIndex = CursorUtils.columnIndexOrThrow(cursor, "id")
            val postIdIndex = CursorUtils.columnIndexOrThrow(cursor, "postId")
            val instagramIdIndex = CursorUtils.columnIndexOrThrow(cursor, "instagramId")
            val urlIndex = CursorUtils.columnIndexOrThrow(cursor, "url")
            val uriIndex = CursorUtils.columnIndexOrThrow(cursor, "uri")
            val pathIndex = CursorUtils.columnIndexOrThrow(cursor, "path")
            val typeIndex = CursorUtils.columnIndexOrThrow(cursor, "type")
            val widthIndex = CursorUtils.columnIndexOrThrow(cursor, "width")
            val heightIndex = CursorUtils.columnIndexOrThrow(cursor, "height")
            val downloadErrorIndex = CursorUtils.columnIndexOrThrow(cursor, "downloadError")
            val throwableIndex = CursorUtils.columnIndexOrThrow(cursor, "throwable")
            val positionIndex = CursorUtils.columnIndexOrThrow(cursor, "position")
            val previewUriIndex = CursorUtils.columnIndexOrThrow(cursor, "previewUri")
            // The list is sized to the row count so adding rows never grows it.
            val result = ArrayList<MediaEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val postId = cursor.getLong(postIdIndex)
                val mediaInstagramId = if (cursor.isNull(instagramIdIndex)) null else cursor.getString(instagramIdIndex)
                val url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                val uri = if (cursor.isNull(uriIndex)) null else cursor.getString(uriIndex)
                val path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                // The stored type text maps to MediaType by exact name; a null stays null and any
                // other text, such as "audio" in lower case, throws IllegalArgumentException.
                val typeName = cursor.getString(typeIndex)
                val type: MediaType? = if (typeName == null) {
                    null
                } else {
                    when (typeName) {
                        "AUDIO" -> MediaType.AUDIO
                        "PHOTO" -> MediaType.PHOTO
                        "VIDEO" -> MediaType.VIDEO
                        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $typeName")
                    }
                }
                val width = cursor.getInt(widthIndex)
                val height = cursor.getInt(heightIndex)
                // The error column goes through errorFromName, which has the same null and
                // unknown-name rules as the type column.
                val downloadError = errorFromName(cursor.getString(downloadErrorIndex))
                val throwable = if (cursor.isNull(throwableIndex)) null else cursor.getString(throwableIndex)
                val position = cursor.getInt(positionIndex)
                val previewUri = if (cursor.isNull(previewUriIndex)) null else cursor.getString(previewUriIndex)
                result.add(
                    MediaEntity(
                        id, postId, mediaInstagramId, url, uri, path, type, width, height,
                        downloadError, throwable, position, previewUri,
                    )
                )
            }
            return result
        } finally {
            cursor.close()
            sql.release()
        }
    }

    /**
     * Same mapping as getMediaByInstagramId, but rows come back sorted by position ascending,
     * giving the order the post's media are shown in.
     */
    fun getMediaByPostId(postId: Long): ArrayList<MediaEntity> {
        val sql = com.bumptech.glide.b_2.b(1, "SELECT * FROM Media WHERE postId = ? ORDER BY position ASC")
        sql.bindLong(1, postId)
        val db = primary as AppDatabase_Impl
        db.assertNotMainThread()
        val cursor = QueryRunner.query(db, sql, false)
        try {
            val idIndex = CursorUtils.columnIndexOrThrow(cursor, "id")
            val postIdIndex = CursorUtils.columnIndexOrThrow(cursor, "postId")
            val instagramIdIndex = CursorUtils.columnIndexOrThrow(cursor, "instagramId")
            val urlIndex = CursorUtils.columnIndexOrThrow(cursor, "url")
            val uriIndex = CursorUtils.columnIndexOrThrow(cursor, "uri")
            val pathIndex = CursorUtils.columnIndexOrThrow(cursor, "path")
            val typeIndex = CursorUtils.columnIndexOrThrow(cursor, "type")
            val widthIndex = CursorUtils.columnIndexOrThrow(cursor, "width")
            val heightIndex = CursorUtils.columnIndexOrThrow(cursor, "height")
            val downloadErrorIndex = CursorUtils.columnIndexOrThrow(cursor, "downloadError")
            val throwableIndex = CursorUtils.columnIndexOrThrow(cursor, "throwable")
            val positionIndex = CursorUtils.columnIndexOrThrow(cursor, "position")
            val previewUriIndex = CursorUtils.columnIndexOrThrow(cursor, "previewUri")
            val result = ArrayList<MediaEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val mediaPostId = cursor.getLong(postIdIndex)
                val instagramId = if (cursor.isNull(instagramIdIndex)) null else cursor.getString(instagramIdIndex)
                val url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                val uri = if (cursor.isNull(uriIndex)) null else cursor.getString(uriIndex)
                val path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                val typeName = cursor.getString(typeIndex)
                val type: MediaType? = if (typeName == null) {
                    null
                } else {
                    when (typeName) {
                        "AUDIO" -> MediaType.AUDIO
                        "PHOTO" -> MediaType.PHOTO
                        "VIDEO" -> MediaType.VIDEO
                        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $typeName")
                    }
                }
                val width = cursor.getInt(widthIndex)
                val height = cursor.getInt(heightIndex)
                val downloadError = errorFromName(cursor.getString(downloadErrorIndex))
                val throwable = if (cursor.isNull(throwableIndex)) null else cursor.getString(throwableIndex)
                val position = cursor.getInt(positionIndex)
                val previewUri = if (cursor.isNull(previewUriIndex)) null else cursor.getString(previewUriIndex)
                result.add(
                    MediaEntity(
                        id, mediaPostId, instagramId, url, uri, path, type, width, height,
                        downloadError, throwable, position, previewUri,
                    )
                )
            }
            return result
        } finally {
            cursor.close()
            sql.release()
        }
    }

    /**
     * Runs the insert inside a transaction and returns the row id from the insert adapter.
     */
    fun insertMedia(item: MediaEntity): Long {
        val db = primary as AppDatabase_Impl
        db.assertNotMainThread()
        db.beginTransaction()
        return try {
            val id = (secondary as InsertStatementAdapter).insertAndReturnId(item)
            // Marked successful only after the insert returns; if it throws, endTransaction runs
            // without this mark and the transaction is rolled back.
            db.setTransactionSuccessful()
            id
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Builds three request steps, each pairing two blocks from this repository with the request
     * and refresh flag, waits for all three and merges their results.
     */
    suspend fun runRequestSteps(refresh: Boolean, request: MediaRequest): Any? {
        val steps = arrayOf(
            RequestStep(LoadBlock(this, request, null, 1), StepBlock(this, refresh, null), null),
            RequestStep(StepBlock(this, request, refresh, null), SessionBlock(5, this, null), null),
            RequestStep(SessionBlock(this, request, null, 6), FlagBlock(refresh, null), null),
        )
        // All three steps must finish before combining, and ResultMerger decides how their
        // outcomes merge into one result.
        val results = ResultUtils.awaitAll(steps)
        return ResultUtils.combine(results as List<*>, ResultMerger.instance)
    }

    fun findMethod(clazz: Class<*>): Method? {
        // Looks up the method named by secondary with the parameter types in tertiary, starting
        // from the given class and moving to the first public class above it.
        var method = findPublicMethod(clazz, secondary as String?, tertiary as Array<Class<*>>?)
        if (method != null) {
            // When primary holds a required return type, a found method whose return type is not
            // assignable to it is treated as absent; a null primary accepts any return type.
            val returnType = primary as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                method = null
            }
        }
        return method
    }

    /**
     * Calls the method on the socket and returns its result; a missing method becomes an
     * AssertionError naming the method and the socket.
     */
    fun invokeMethod(socket: SSLSocket, vararg args: Any?): Any? {
        val method = findMethod(socket.javaClass)
            ?: throw AssertionError("Method " + (secondary as String?) + " not supported for object " + socket)
        try {
            return method.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            // An access failure is wrapped in an AssertionError with the original exception as
            // cause; an InvocationTargetException is not caught here and passes on to the caller.
            val error = AssertionError("Unexpectedly could not call: $method")
            error.initCause(e)
            throw error
        }
    }

    /**
     * Calls the method only if the socket's class has it; a missing or inaccessible method is
     * silently skipped and no result is returned.
     */
    fun invokeOptionalMethod(socket: SSLSocket, vararg args: Any?) {
        try {
            val method = findMethod(socket.javaClass)
            if (method != null) {
                try {
                    method.invoke(socket, *args)
                } catch (ignored: IllegalAccessException) {
                }
            }
        } catch (e: InvocationTargetException) {
            // A RuntimeException thrown by the invoked method is rethrown as is; checked
            // exceptions and errors are wrapped in an AssertionError.
            val target = e.targetException
            if (target is RuntimeException) {
                throw target
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(target)
            throw error
        }
    }

    /**
     * Same as invokeMethod, but exceptions from inside the invoked method are unwrapped: runtime
     * ones are rethrown directly, others are wrapped in an AssertionError.
     */
    fun invokeMethodUnchecked(socket: SSLSocket, vararg args: Any?): Any? {
        try {
            return invokeMethod(socket, *args)
        } catch (e: InvocationTargetException) {
            val target = e.targetException
            if (target is RuntimeException) {
                throw target
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(target)
            throw error
        }
    }

    /**
     * Lazily creates the container on first call and returns the same one afterwards.
     */
    fun obtainContainer(): Container {
        if (primary as Container? == null) {
            primary = Container()
        }
        return primary as Container
    }

    /**
     * Wraps the data in a new StreamInput on every call, but picks an extractor only once; later
     * calls swap the input and return before reaching init.
     */
    @Throws(IOException::class)
    fun prepareExtractor(
        dataReader: ByteSource,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: ExtractorSink,
    ) {
        val input = StreamInput(dataReader, position, length)
        tertiary = input
        if (secondary as StreamExtractor? != null) {
            return
        }
        val factory = primary as ExtractorCatalog
        // The candidate list is built while holding the catalog's lock, so the catalog is not read
        // while another thread changes it.
        val extractors = synchronized(factory) {
            val order = ExtractorCatalog.ORDER
            val list = ArrayList<StreamExtractor>(20)
            // Only the first Content-Type value is used; a missing or empty header gives null to
            // the MIME guesser.
            val contentTypes = responseHeaders["Content-Type"]
            val mimeFileType = FileTypeGuesser.fromMimeType(
                if (contentTypes != null && contentTypes.isNotEmpty()) contentTypes[0] else null
            )
            // Extractors for the MIME type go first, then those for the URI's file type if it
            // differs, then all remaining types in the catalog's fixed order, so the most likely
            // formats are sniffed first.
            if (mimeFileType != -1) {
                factory.addExtractors(mimeFileType, list)
            }
            val uriFileType = FileTypeGuesser.fromUri(uri)
            if (uriFileType != -1 && uriFileType != mimeFileType) {
                factory.addExtractors(uriFileType, list)
            }
            // Skipping the two guessed types here keeps their extractors from appearing twice in
            // the list.
            for (index in 0 until 20) {
                val fileType = order[index]
                if (fileType != mimeFileType && fileType != uriFileType) {
                    factory.addExtractors(fileType, list)
                }
            }
            val array = arrayOfNulls<StreamExtractor>(list.size)
            for (index in 0 until list.size) {
                array[index] = list[index]
            }
            array
        }
        // With exactly one candidate no sniffing is done; with zero or several, each is sniffed in
        // order until one accepts.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    // An EOFException while sniffing counts as a rejection and the next extractor
                    // is tried.
                    if (extractor!!.sniff(input)) {
                        secondary = extractor
                        break
                    }
                } catch (ignored: EOFException) {
                } finally {
                    // Sniffing may only peek, so unless an extractor was just chosen, the read
                    // position must still equal the start position.
                    Checks.checkState(secondary as StreamExtractor? != null || input.position == position)
                    // Resetting the peek position lets the next extractor sniff from the same
                    // start.
                    input.peekPosition = 0
                }
            }
            // When every candidate rejects, the error names all of them, for example "None of the
            // available extractors (A, B) could read the stream."
            if (secondary as StreamExtractor? == null) {
                val builder = StringBuilder("None of the available extractors (")
                val names = StringBuilder()
                for (index in extractors.indices) {
                    names.append(extractors[index]!!.javaClass.simpleName)
                    if (index < extractors.size - 1) {
                        names.append(", ")
                    }
                }
                val message = builder.append(names.toString()).append(") could read the stream.").toString()
                throw UnrecognizedInputFormatException(message, null, false, 1)
            }
        } else {
            // A single candidate is taken without sniffing; the extractor is then initialised with
            // the output only on this first selection.
            secondary = extractors[0]
        }
        (secondary as StreamExtractor).init(output)
    }

    /**
     * If the attribute holds a resource id it is loaded through DrawableResources with the stored
     * context; otherwise, or for an id of 0, the TypedArray's own drawable is returned.
     */
    fun getDrawable(resId: Int): Drawable? {
        val ta = secondary as TypedArray
        if (ta.hasValue(resId)) {
            val styledId = ta.getResourceId(resId, 0)
            if (styledId != 0) {
                return DrawableResources.getDrawable(primary as Context, styledId)
            }
        }
        return ta.getDrawable(resId)
    }

    /**
     * Tries the context-based lookup for a resource id first and falls back to the TypedArray when
     * there is no id or that lookup returns null.
     */
    fun getColorStateList(resId: Int): ColorStateList? {
        val ta = secondary as TypedArray
        var styledColor: ColorStateList? = null
        if (ta.hasValue(resId)) {
            val styledId = ta.getResourceId(resId, 0)
            if (styledId != 0) {
                styledColor = ContextColors.getColorStateList(primary as Context, styledId)
            }
        }
        return styledColor ?: ta.getColorStateList(resId)
    }

    /**
     * Unlike getDrawable this has no fallback: without a non-zero resource id it returns null.
     */
    fun getCachedDrawable(resId: Int): Drawable? {
        var result: Drawable? = null
        val ta = secondary as TypedArray
        if (ta.hasValue(resId)) {
            val drawableId = ta.getResourceId(resId, 0)
            if (drawableId != 0) {
                val cache = u_2.a()
                val context = primary as Context
                // The shared object from u_2.a() is locked while its lookup runs, so concurrent
                // callers do not use it at the same time.
                result = synchronized(cache) { cache.a.g(context, true, drawableId) }
            }
        }
        return result
    }

    /**
     * After recycling, the TypedArray must not be read, so every attribute lookup on this instance
     * must happen first.
     */
    fun recycleArray() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Drops the cached buffer arrays before releasing the codec; no other codec method may be
     * called afterwards.
     */
    override fun release() {
        secondary = null
        tertiary = null
        (primary as MediaCodec).release()
    }

    override fun flush() {
        (this.primary as MediaCodec).flush()
    }

    override fun getOutputFormat(): MediaFormat {
        return (this.primary as MediaCodec).outputFormat
    }

    override fun setOutputSurface(surface: Surface) {
        (this.primary as MediaCodec).setOutputSurface(surface)
    }

    override fun setParameters(bundle: Bundle) {
        (this.primary as MediaCodec).setParameters(bundle)
    }

    override fun setVideoScalingMode(mode: Int) {
        (this.primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * A zero timeout makes this return immediately instead of waiting for a free input buffer.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (this.primary as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun releaseOutputBuffer(index: Int, timestamp: Long) {
        (this.primary as MediaCodec).releaseOutputBuffer(index, timestamp)
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (this.primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * From API 21 the codec hands out the buffer per index; older devices use the array cached at
     * construction.
     */
    override fun getInputBuffer(index: Int): ByteBuffer? {
        return if (Platform.sdkInt >= 21) {
            (this.primary as MediaCodec).getInputBuffer(index)
        } else {
            (this.secondary as Array<ByteBuffer>)[index]
        }
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return if (Platform.sdkInt >= 21) {
            (this.primary as MediaCodec).getOutputBuffer(index)
        } else {
            (this.tertiary as Array<ByteBuffer>)[index]
        }
    }

    /**
     * Polls without waiting and hides a -3 result from callers: below API 21 that result also
     * refreshes the cached output array, and the loop polls again.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        while (true) {
            val index = (this.primary as MediaCodec).dequeueOutputBuffer(info, 0L)
            if (index == -3 && Platform.sdkInt < 21) {
                this.tertiary = (this.primary as MediaCodec).outputBuffers
            }
            if (index != -3) return index
        }
    }

    /**
     * The offset is always 0, so callers must fill each input buffer from its start.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (this.primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Uses the platform crypto info held by the sample info, with offset 0 and no flags.
     */
    override fun queueSecureInputBuffer(index: Int, info: SampleCryptoInfo, presentationTimeUs: Long) {
        val cryptoInfo = info.frameworkInfo
        (this.primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, 0)
    }

    /**
     * The bridge adapts the codec's callback to the listener, and the handler decides on which
     * thread the callback runs.
     */
    override fun setOnFrameRenderedListener(listener: FrameRenderedListener, handler: Handler) {
        val adapter = FrameListenerBridge(1, this, listener)
        (this.primary as MediaCodec).setOnFrameRenderedListener(adapter, handler)
    }

    override fun stopBufferGrowth() {
    }

    /**
     * Asks each parser in turn and returns the first type that is not UNKNOWN; if none knows, the
     * result is UNKNOWN.
     */
    @Throws(IOException::class)
    override fun imageType(): ImageHeaderParser.ImageType {
        when (kind) {
            16 -> {
                // Resetting the position to 0 lets repeated calls see the whole buffer even after
                // an earlier parser read it.
                val buffer = ((this.primary as ByteBuffer) as Buffer).position(0) as ByteBuffer
                return ParserUtils.typeOf(this.secondary as ArrayList<HeaderParser>, buffer)
            }
            else -> {
                val rewinder = this.tertiary as ParcelFileDescriptorRewinder
                val pool = this.primary as BytePool
                val parsers = this.secondary as ArrayList<HeaderParser>
                for (index in 0 until parsers.size) {
                    val parser = parsers[index]
                    var stream: PooledBufferedInputStream? = null
                    val type = try {
                        // Each parser gets its own fresh stream from the rewound descriptor,
                        // buffered with memory from the pool.
                        stream = PooledBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.typeOf(stream)
                    } finally {
                        try {
                            stream?.close()
                        } catch (ignored: IOException) {
                        }
                        // Rewinding again after closing leaves the descriptor at offset 0 for the
                        // next parser and for decode.
                        rewinder.rewindAndGet()
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    /**
     * Returns the first orientation any parser reports other than -1, or -1 when none can tell.
     */
    @Throws(IOException::class)
    override fun orientation(): Int {
        when (kind) {
            16 -> {
                val buffer = ((this.primary as ByteBuffer) as Buffer).position(0) as ByteBuffer?
                if (buffer != null) {
                    val parsers = this.secondary as ArrayList<HeaderParser>
                    for (index in 0 until parsers.size) {
                        // For the buffer role the pool is read from tertiary, while the descriptor
                        // role keeps its pool in primary.
                        val orientation = parsers[index].orientationOfBuffer(buffer, this.tertiary as BytePool)
                        if (orientation != -1) {
                            return orientation
                        }
                    }
                }
                return -1
            }
            else -> {
                val rewinder = this.tertiary as ParcelFileDescriptorRewinder
                val pool = this.primary as BytePool
                val parsers = this.secondary as ArrayList<HeaderParser>
                for (index in 0 until parsers.size) {
                    val parser = parsers[index]
                    var stream: PooledBufferedInputStream? = null
                    val orientation = try {
                        stream = PooledBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.orientationOf(stream, pool)
                    } finally {
                        try {
                            stream?.close()
                        } catch (ignored: IOException) {
                        }
                        rewinder.rewindAndGet()
                    }
                    // A parser that returns -1 cannot tell, so the loop moves to the next one.
                    if (orientation != -1) {
                        return orientation
                    }
                }
                return -1
            }
        }
    }

    /**
     * The buffer role decodes from position 0 through a stream wrapper; the descriptor role
     * rewinds and decodes straight from the file descriptor.
     */
    override fun decode(options: BitmapFactory.Options): Bitmap? {
        return when (kind) {
            16 -> {
                val buffer = ((this.primary as ByteBuffer) as Buffer).position(0) as ByteBuffer
                BitmapFactory.decodeStream(ByteBufferInputStream(buffer), null, options)
            }
            else -> BitmapFactory.decodeFileDescriptor(
                (this.tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null, options
            )
        }
    }

    /**
     * Forwards a loaded ad object to the load method reached through the ad in tertiary, passing
     * the params in primary and the callback in secondary; kind selects which ad and callback
     * types are used.
     */
    override fun g(context: Context, adObject: Any) {
        when (kind) {
            27 -> {
                val ad = adObject as com.appodeal.ads.adapters.iab.mraid.unified.a_2
                val callback = this.secondary as UnifiedInterstitialCallback
                ((this.tertiary as com.appodeal.ads.adapters.iab.mraid.interstitial.a_2).b
                    as com.appodeal.ads.adapters.iab.mraid.unified.k_2)
                    .j(context, this.primary as UnifiedInterstitialParams, ad, callback)
            }
            28 -> {
                val ad = adObject as com.appodeal.ads.adapters.iab.mraid.unified.a_2
                val callback = this.secondary as UnifiedRewardedCallback
                ((this.tertiary as com.appodeal.ads.adapters.iab.mraid.rewarded_video.a_2).b
                    as com.appodeal.ads.adapters.iab.mraid.unified.k_2)
                    .j(context, this.primary as UnifiedRewardedParams, ad, callback)
            }
            else -> {
                val ad = adObject as com.appodeal.ads.adapters.iab.vast.unified.d_2
                val callback = this.secondary as UnifiedRewardedCallback
                ((this.tertiary as com.appodeal.ads.adapters.iab.mraid.rewarded_video.a_2).b
                    as com.appodeal.ads.adapters.iab.vast.unified.f_2)
                    .j(context, this.primary as UnifiedRewardedParams, ad, callback)
            }
        }
    }

    /**
     * Reports a load failure to the stored callback; kind 27 treats it as an interstitial
     * callback, every other kind as a rewarded one.
     */
    override fun v(error: LoadingError) {
        when (kind) {
            27 -> (this.secondary as UnifiedInterstitialCallback).onAdLoadFailed(error)
            28 -> (this.secondary as UnifiedRewardedCallback).onAdLoadFailed(error)
            else -> (this.secondary as UnifiedRewardedCallback).onAdLoadFailed(error)
        }
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted; otherwise
     * the font is loaded with the given style and callback.
     */
    fun getTypeface(resId: Int, style: Int, callback: S_2?): Typeface? {
        val fontId = (this.secondary as TypedArray).getResourceId(resId, 0)
        if (fontId == 0) {
            return null
        }
        // One TypedValue is created on first use and reused by later calls to avoid a new
        // allocation each time.
        if (this.tertiary as TypedValue? == null) {
            this.tertiary = TypedValue()
        }
        val holder = this.tertiary as TypedValue
        val context = this.primary as Context
        return if (!context.isRestricted) {
            FontResources.loadFont(context, fontId, holder, style, callback, true, false)
        } else {
            null
        }
    }

    /**
     * Opens the ".new" file for writing; the caller must end with finishWrite to commit or
     * discardStream to abandon it.
     */
    @Throws(IOException::class)
    fun openAtomicOutputStream(): FileOutputStream {
        val newFile = this.secondary as File
        val backup = this.tertiary as File
        // A leftover backup is renamed back over the target before writing starts.
        if (backup.exists()) {
            replaceFile(backup, this.primary as File)
        }
        try {
            return FileOutputStream(newFile)
        } catch (firstErr: FileNotFoundException) {
            // The first open can fail because the parent directory is missing, so the directories
            // are created and the open is tried once more.
            val parentDir = newFile.parentFile
            if (!parentDir!!.mkdirs()) {
                throw IOException("Failed to create directory for $newFile")
            }
            try {
                return FileOutputStream(newFile)
            } catch (retryErr: FileNotFoundException) {
                throw IOException("Failed to create new file $newFile", retryErr)
            }
        }
    }

    /**
     * Commits a write: syncs, closes and renames the ".new" file over the target; a null stream
     * does nothing.
     */
    fun finishWrite(out: FileOutputStream?) {
        if (out == null) {
            return
        }
        var synced = false
        try {
            // Sync and close failures are only logged, so the rename below still runs after either
            // fails.
            out.fd.sync()
            synced = true
        } catch (ignored: IOException) {
        }
        if (!synced) {
            Log.e("AtomicFile", "Failed to sync file output stream")
        }
        try {
            out.close()
        } catch (e: IOException) {
            Log.e("AtomicFile", "Failed to close file output stream", e)
        }
        // replaceFile only logs a failed rename, so the caller gets no signal that the target was
        // not replaced.
        replaceFile(this.secondary as File, this.primary as File)
    }

    /**
     * Abandons a write: syncs and closes like finishWrite, then deletes the ".new" file and leaves
     * the target untouched.
     */
    fun discardStream(out: FileOutputStream?) {
        if (out == null) {
            return
        }
        var synced = false
        try {
            out.fd.sync()
            synced = true
        } catch (ignored: IOException) {
        }
        if (!synced) {
            Log.e("AtomicFile", "Failed to sync file output stream")
        }
        try {
            out.close()
        } catch (e: IOException) {
            Log.e("AtomicFile", "Failed to close file output stream", e)
        }
        val newFile = this.secondary as File
        if (!newFile.delete()) {
            Log.e("AtomicFile", "Failed to delete new file $newFile")
        }
    }

    /**
     * Returns the current read position of the last input given to prepareExtractor, or -1 before
     * any input exists.
     */
    fun getPosition(): Long {
        val input = this.tertiary as StreamInput?
        return input?.position ?: -1L
    }

    /**
     * Adds to the byte total and sample count under the holder's lock; two calls with 1024 and 512
     * bytes raise the total by 1536 and the count by 2, and each call dispatches with the
     * main-thread handler.
     */
    fun addBytesRead(bytesRead: Long) {
        synchronized(this.primary as StatsHolder) {
            val counter = (this.primary as StatsHolder).stats as TrafficStats
            counter.totalBytes += bytesRead
            counter.sampleCount++
            (this.secondary as StatsDispatcher).dispatch(this.tertiary as Handler)
        }
    }

    /**
     * Returns the line prepared by hasNextLine and clears it so the next call reads onward; throws
     * NoSuchElementException at the end of input.
     */
    @Throws(IOException::class)
    fun readLine2(): String {
        if (!this.hasNextLine()) {
            throw NoSuchElementException()
        } else {
            val line = this.tertiary as String
            this.tertiary = null
            return line
        }
    }

    /**
     * Keeps one lookahead line in tertiary: queued lines are used first exactly as queued, then
     * reader lines are trimmed and blank ones skipped.
     */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        if (this.tertiary as String? != null) {
            return true
        } else {
            val queue = this.secondary as ArrayDeque<String>
            // Queued lines are neither trimmed nor checked for blanks, unlike lines from the
            // reader.
            if (queue.isNotEmpty()) {
                this.tertiary = queue.poll()!!
                return true
            } else {
                // For reader lines "  a ", "" and "b" the loop yields "a", then "b", then reports
                // false at end of input.
                do {
                    val reader = this.primary as BufferedReader
                    this.tertiary = reader.readLine()
                    if (this.tertiary == null) {
                        return false
                    }
                    // Trimming drops leading and trailing characters up to the space code point,
                    // including tabs and other control characters.
                    this.tertiary = (this.tertiary as String).trim { it <= ' ' }
                } while ((this.tertiary as String).isEmpty())

                return true
            }
        }
    }

    /**
     * Sends a GET to the URL in primary with the query parameters in secondary and the headers in
     * tertiary, and returns the status code and body.
     */
    @Throws(IOException::class)
    fun fetchUrl(): HttpResult {
        var connection: HttpsURLConnection? = null
        var inputStream: InputStream? = null
        try {
            // The query parameters are URL-encoded and appended to the base URL before any logging
            // or connecting.
            val urlString = appendQuery(this.primary as String, this.secondary as HashMap<String, String?>)
            val message = "GET Request URL: $urlString"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(urlString).openConnection() as HttpsURLConnection
            // Both timeouts are 10000 milliseconds, so a stalled connect or read fails after ten
            // seconds.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            val headers = (this.tertiary as HashMap<String, String>).entries.iterator()
            while (headers.hasNext()) {
                val header = headers.next()
                connection.addRequestProperty(header.key, header.value)
            }
            connection.connect()
            val code = connection.responseCode
            inputStream = connection.inputStream
            var body: String? = null
            if (inputStream != null) {
                // The body is decoded as UTF-8 and read in chunks of up to 8192 characters until
                // end of stream.
                val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buf = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val count = reader.read(buf)
                    if (count == -1) break
                    sb.append(buf, 0, count)
                }
                body = sb.toString()
            }
            return HttpResult(code, body, 1)
        } finally {
            inputStream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Builds the delivery context from the backend name, optional extras and priority; the extras
     * may be null.
     */
    fun buildProperties(): DeliveryContext {
        val missing = StringBuilder()
        if (this.primary as String? == null) missing.append(" backendName")
        if (this.tertiary as DeliveryPriority? == null) missing.append(" priority")
        // Every missing required value is listed, so with both unset the message ends with "
        // backendName priority".
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        val backend = this.primary as String
        val extras = this.secondary as ByteArray?
        val priority = this.tertiary as DeliveryPriority
        return DeliveryContext(backend, extras, priority)
    }

    /**
     * Returns a DRM manager for the item, or UNSUPPORTED when it has no DRM config or the device
     * is below API 18.
     */
    fun getDrmSessionManager(item: MediaItem): DrmManager {
        val drmConfig = item.c!!.drmConfig
        if (drmConfig != null && Platform.sdkInt >= 18) {
            val manager = synchronized(this.primary!!) {
                // The manager is rebuilt only when the config differs from the cached one, so
                // repeated calls with an equal config share one controller.
                if (drmConfig != this.secondary as DrmConfig?) {
                    this.secondary = drmConfig
                    this.tertiary = buildDrmSessionManager(drmConfig)
                }
                this.tertiary as DrmSessionController
            }
            return manager
        }
        return DrmManager.UNSUPPORTED
    }

    companion object {
        /**
         * Walks up from the class to the first public class and looks up the public method there;
         * returns null at the top of the hierarchy, when the method is absent or when it is not
         * public.
         */
        @JvmStatic
        fun findPublicMethod(clazz: Class<*>?, name: String?, parameterTypes: Array<Class<*>>?): Method? {
            if (clazz == null) {
                return null
            }
            val method = try {
                // Bit 1 is Modifier.PUBLIC; methods found through a non-public class can fail to
                // be called reflectively, so the search moves to the superclass.
                if ((clazz.modifiers and 1) == 0) return findPublicMethod(clazz.superclass, name, parameterTypes)
                clazz.getMethod(name, *(parameterTypes ?: emptyArray()))
            } catch (ignored: NoSuchMethodException) {
                return null
            }
            if ((method.modifiers and 1) == 0) return null
            return method
        }

        /**
         * Obtains the styled attributes and wraps them in a kind 25 instance, whose TypedArray the
         * caller must later recycle.
         */
        @JvmStatic
        fun fromStyled(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyle: Int,
            defRes: Int,
        ): HighlightRepo {
            return HighlightRepo(context, context.obtainStyledAttributes(set, attrs, defStyle, defRes))
        }

        /**
         * Renames one file onto another, logging instead of throwing on failure.
         */
        @JvmStatic
        fun replaceFile(from: File, to: File) {
            // A directory at the target would block the rename, so it is deleted first; deletion
            // only works for an empty directory.
            if (to.isDirectory && !to.delete()) {
                Log.e("AtomicFile", "Failed to delete file which is a directory $to")
            }
            if (!from.renameTo(to)) {
                Log.e("AtomicFile", "Failed to rename $from to $to")
            }
        }

        /**
         * Maps a stored name to DownloadError by exact match; null gives null and an unknown name
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun errorFromName(name: String?): DownloadError? {
            if (name == null) return null
            return when (name) {
                "NO_DISC_SPACE_ERROR" -> DownloadError.NO_DISC_SPACE_ERROR
                "OUT_OF_MEMORY_ERROR" -> DownloadError.OUT_OF_MEMORY_ERROR
                "DOWNLOAD_LOCATION_NOT_FOUND_ERROR" -> DownloadError.DOWNLOAD_LOCATION_NOT_FOUND_ERROR
                "TOO_MANY_REQUESTS_ERROR" -> DownloadError.TOO_MANY_REQUESTS_ERROR
                "NO_MEDIA_ERROR" -> DownloadError.NO_MEDIA_ERROR
                "SERVER_ERROR" -> DownloadError.SERVER_ERROR
                "NOT_ACCESS_ERROR" -> DownloadError.NOT_ACCESS_ERROR
                "UNKNOWN_ERROR" -> DownloadError.UNKNOWN_ERROR
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $name")
            }
        }

        /**
         * Fetches through the fetcher in secondary and hands only network errors to the retry
         * block; other results come back as they are.
         */
        @JvmStatic
        suspend fun fetchWithNetworkRetry(repo: HighlightRepo, request: MediaRequest): Any? {
            val result = (repo.secondary as MediaFetcher).fetch(request) as FetchResult
            return result.onErrors(arrayOf(FetchErrorType.NETWORK_ERROR), NetworkRetryBlock(repo, request, null))
        }

        /**
         * Loads the stored result for the request id on the IO dispatcher; when chained, a success
         * is passed on to the stored-result block.
         */
        @JvmStatic
        suspend fun loadStored(repo: HighlightRepo, request: MediaRequest, chained: Boolean): Any? {
            val store = repo.primary as MediaLocalStore
            if (!chained) {
                return Builders.runWithContext(Dispatch.io, MediaLoadTask(store, request.id, null))
            }
            val result = Builders.runWithContext(Dispatch.io, MediaLoadTask(store, request.id, null)) as FetchResult
            return result.onSuccess(StoredResultBlock(repo, request, null))
        }

        /**
         * False for a failed result or when skip is set; true when the runtime flag is off;
         * otherwise true only when premium is not active.
         */
        @JvmStatic
        suspend fun shouldOfferPremium(repo: HighlightRepo, result: FetchResult, skip: Boolean): Boolean {
            if (!ResultUtils.isSuccess(result) || skip) {
                return false
            }
            if (!RuntimeFlags.enabled) {
                return true
            }
            val active = PremiumStatus.isActive() as Boolean
            return !active
        }

        /**
         * Builds the settings URL on the host in tertiary: path segments spi, v2, platforms,
         * android, gmp, then the app id and settings, with build_version and display_version as
         * query parameters.
         */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(repo: HighlightRepo): URL {
            val builder = Uri.Builder().scheme("https").authority(repo.tertiary as String)
                .appendPath("spi").appendPath("v2").appendPath("platforms").appendPath("android")
                .appendPath("gmp")
            val appInfo = repo.primary as AppInfo
            val combined = builder.appendPath(appInfo.appId).appendPath("settings")
            val androidInfo = appInfo.androidInfo
            val withVersions = combined
                .appendQueryParameter("build_version", androidInfo.buildVersion)
                .appendQueryParameter("display_version", androidInfo.displayVersion)
            return URL(withVersions.build().toString())
        }

        /**
         * Builds a DRM session controller from the config, with license requests sent through an
         * HTTP callback that carries the config's request headers.
         */
        @JvmStatic
        fun buildDrmSessionManager(drmConfig: DrmConfig): DrmSessionController {
            val dataSourceFactory = HttpSourceFactory(8)
            dataSourceFactory.userAgent = null
            val licenseUri = drmConfig.licenseUri
            val callback = HttpDrmCallback(licenseUri?.toString(), drmConfig.forceDefaultLicenseUri, dataSourceFactory)
            // Each header is written into the callback's request properties while holding that
            // map's lock.
            val iterator = drmConfig.requestHeaders.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key as String
                val value = entry.value as String
                val properties = callback.requestProperties as HashMap<String, String>
                synchronized(properties) {
                    properties[key] = value
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val errorPolicy = ErrorPolicy(10)
            val scheme = drmConfig.scheme!!
            val multiSession = drmConfig.multiSession
            val playClearUnencrypted = drmConfig.playClearUnencrypted
            val trackTypes = com.bumptech.glide.e_2.Q(drmConfig.forcedTrackTypes)
            // Each forced track type must be 1 or 2; any other value fails the argument check
            // before the controller is built.
            for (trackType in trackTypes) {
                Checks.checkArgument(trackType == 2 || trackType == 1)
            }
            // The controller gets a copy of the track types, so later changes to the local array
            // do not reach it.
            val trackTypesCopy = trackTypes.clone()
            val manager = DrmSessionController(
                scheme, callback, keyRequestParameters, multiSession, trackTypesCopy,
                playClearUnencrypted, errorPolicy, 300000L,
            )
            val keySetId = drmConfig.keySetId
            // The key set id is copied so the controller does not share the config's array.
            val keySetCopy = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
            // The offline key set id may only be set while the new controller has no sessions.
            Checks.checkState(manager.sessions.isEmpty())
            manager.offlineKeySetId = keySetCopy
            return manager
        }

        /**
         * Appends URL-encoded parameters in the map's iteration order, with null values written as
         * empty; base "b" with a→"x y" gives "b?a=x+y".
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(base: String, params: HashMap<String, String?>): String {
            val query = StringBuilder()
            val entries = params.entries
            val iter = entries.iterator()
            val first = iter.next()
            query.append(first.key)
            query.append("=")
            val firstVal = first.value
            val firstEncoded = if (firstVal != null) URLEncoder.encode(firstVal, "UTF-8") else ""
            query.append(firstEncoded)
            while (iter.hasNext()) {
                val next = iter.next()
                query.append("&")
                query.append(next.key)
                query.append("=")
                val nextVal = next.value
                val nextEncoded = if (nextVal != null) URLEncoder.encode(nextVal, "UTF-8") else ""
                query.append(nextEncoded)
            }

            // A base that already has "?" gets "&" before the query unless it already ends with
            // "&"; "b?k=v" becomes "b?k=v&a=x+y".
            val queryStr = query.toString()
            if (queryStr.isEmpty()) {
                return base
            } else if (base.contains("?")) {
                val separator = if (!base.endsWith("&")) "&" else ""
                return "$base$separator$queryStr"
            } else {
                return "$base?$queryStr"
            }
        }
    }
}
