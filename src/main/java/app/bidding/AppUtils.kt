/*
 * Top-level helpers for an ad SDK that uses ExoPlayer downloads and Chartboost activities. initSdk
 * runs once, guarded by the initialized flag of initState. It registers activity lifecycle
 * callbacks and two ReplayReceiver broadcast receivers, and it stores system services and the
 * application context in shared singletons for later use by other classes. The rest are
 * independent utilities: they classify screen orientation, size a video surface to its container,
 * hash a string to hex, list files recursively, check ad session preconditions and start a
 * progress job.
 */
package app.bidding

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.FrameLayout
import app.process.ProcessInfoProvider
import app.replay.ReplayReceiver
import app.setup.ConcurrencyConfig
import com.chartboost.sdk.view.CBImpressionActivity
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.mbridge.msdk.video.dynview.widget.messages.ZtIkmyvq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

var logLevel: Int = 2

var contextRef: WeakReference<Context>? = null

/**
 * Goes through the SdkInitializer singleton chain and returns its applicationContext, so the
 * result is never tied to a single activity.
 */
fun getAppContext(): Context {
    return SdkInitializer.instance.holder.component.context.applicationContext
}

fun getTimeZoneName(): String {
    // Formats the current instant, so the offset reflects whether daylight saving time applies
    // right now in the default zone.
    val sdf = SimpleDateFormat("ZZZZ", Locale.US)
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(Date())
}

fun digestToHex(input: String): String {
    val bytes = input.toByteArray(Charsets.UTF_8)
    val digest = MessageDigest.getInstance(ZtIkmyvq.vZtwuXWSL).digest(bytes)
    // Sets the width to two hex characters per digest byte; for example, a 16-byte digest gives
    // "%032x".
    val format = "%0${digest.size shl 1}x"
    // Signum 1 keeps the number positive, and the zero-padded width restores leading zero bytes
    // that BigInteger drops.
    val hex = BigInteger(1, digest)
    val formatted = String.format(format, hex)
    return formatted
}

/**
 * Walks the download index cursor in its own order and wraps each Download in a DownloadItem.
 */
fun getDownloadList(manager: DownloadManager): ArrayList<DownloadItem> {
    val result = ArrayList<DownloadItem>()
    val cursor = manager.downloadIndex.downloads
    while (cursor.moveToNext()) {
        result.add(wrapDownload(cursor.download))
    }
    return result
}

/**
 * Depth-first collection of every regular file except ".nomedia". When listFiles returns null (not
 * a directory, or an I/O error), the result is an empty list.
 */
fun listMediaFiles(file: File): List<File> {
    val children = file.listFiles()

    if (children != null) {
        val aList = ArrayList<File>()

        for (child in children) {
            if (child.isFile && (child.name != ".nomedia")) {
                aList.add(child)
            } else if (child.isDirectory) {
                aList.addAll(listMediaFiles(child))
            }
        }
        return aList
    }

    return ArrayList()
}

/**
 * Combines display rotation (0–3, i.e. 0°, 90°, 180°, 270°) with the viewport shape to pick an
 * ErrorBase orientation. Any exception is logged and falls back to LANDSCAPE.
 */
fun getDeviceOrientation(context: Context, viewport: ViewportProvider): ErrorBase {

    try {
        val viewportBounds = viewport.getSize()
        // When the window service or display is unavailable, the rotation defaults to 0.
        val displayRotation = (context.getSystemService("window") as WindowManager?)?.defaultDisplay?.rotation ?: 0

        val width = viewportBounds.width
        val height = viewportBounds.height

        // Because && binds tighter than ||, this means width < height, or a square viewport whose
        // configuration is not landscape (2).
        val naturallyPortrait = width == height && context.resources.configuration.orientation != 2 || width < height

        // Inside this branch only the 0 and 2 cases can match. For example, rotation 0 with a
        // 1080x1920 viewport gives PORTRAIT.
        return if (displayRotation == 0 || displayRotation == 2) {
            if (naturallyPortrait) when (displayRotation) {
                0 -> ErrorBase.PORTRAIT
                1 -> ErrorBase.PORTRAIT_LEFT
                2 -> ErrorBase.PORTRAIT_REVERSE
                3 -> ErrorBase.PORTRAIT_RIGHT
                else -> ErrorBase.PORTRAIT
            } else when (displayRotation) {
                0 -> ErrorBase.LANDSCAPE
                1 -> ErrorBase.PORTRAIT_LEFT
                2 -> ErrorBase.LANDSCAPE_REVERSE
                3 -> ErrorBase.PORTRAIT_RIGHT
                else -> ErrorBase.LANDSCAPE
            }
        } else if (naturallyPortrait) when (displayRotation) {
            0 -> ErrorBase.LANDSCAPE
            1 -> ErrorBase.PORTRAIT_LEFT
            2 -> ErrorBase.LANDSCAPE_REVERSE
            3 -> ErrorBase.PORTRAIT_RIGHT
            else -> ErrorBase.LANDSCAPE
        } else when (displayRotation) {
            0 -> ErrorBase.PORTRAIT
            1 -> ErrorBase.LANDSCAPE_LEFT
            2 -> ErrorBase.PORTRAIT_REVERSE
            3 -> ErrorBase.LANDSCAPE_RIGHT
            else -> ErrorBase.PORTRAIT
        }
    } catch (e: Exception) {
        Logger2.error("Cannot getOrientation", e)
        return ErrorBase.LANDSCAPE
    }
}

fun wrapDownload(download: Download): DownloadItem {
    return DownloadItem(download)
}

var application: Application? = null

/**
 * Its initialized flag makes every initSdk call after the first do nothing.
 */
val initState = ConcurrencyConfig(0)

fun initSdk(context: Context) {
    requireNonNull(context.applicationContext, "Application Context cannot be null")

    if (!initState.initialized) {
        initState.initialized = true
        val locator = ServiceLocator.getInstance()
        val stateProvider = StateProvider()
        // Handler() with no arguments binds to the calling thread's Looper, so initSdk must run on
        // a thread that has one.
        locator.observer = StateObserver(Handler(), context.applicationContext, stateProvider, locator)
        // Track activity lifecycle
        if (context.applicationContext is Application) {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityTracker)
        }
        // internal services initialisations
        LeastRecentlyUsedOrder.uiModeManager = context.applicationContext.getSystemService("uimode") as UiModeManager?
        DisplayInfo.density = context.applicationContext.resources.displayMetrics.density
        DisplayInfo.windowManager = context.applicationContext.getSystemService("window") as WindowManager?
        context.applicationContext.registerReceiver(ReplayReceiver(type = 1), IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG))
        ContextHolder2.instance.context = context.applicationContext.applicationContext
        val sessionTracker = AdSessionTracker.instance
        // The isActivated flag ensures the session lifecycle listener is registered and set up
        // only once.
        if (!sessionTracker.isActivated) {
            val lifecycleListener = sessionTracker.lifecycleListener
            if (context.applicationContext is Application) {
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleListener)
            }
            lifecycleListener.owner = sessionTracker
            lifecycleListener.isRegistered = true
            // 100 is the foreground process importance
            lifecycleListener.isForeground = ProcessInfoProvider.currentProcessInfo().importance == 100
            // Seeds the tracker with the foreground state current at init time.
            sessionTracker.isForeground = lifecycleListener.isForeground
            sessionTracker.isActivated = true
        }
        // Kept as a weak reference so this holder does not keep the context alive.
        ReplayContext.instance.contextRef = WeakReference(context.applicationContext)
        // Register screen on/off listener
        val screenFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        // ReplayReceiver type 2 receives both screen-off and screen-on broadcasts.
        context.applicationContext.registerReceiver(ReplayReceiver(type = 2), screenFilter)
    }
}

/**
 * Fits the video inside the container while keeping its aspect ratio, then centers it. For a
 * 1920x1080 video in a 1000x1000 container, scaleX is 0.52 and scaleY is 0.93, so the else branch
 * gives 1000x562.
 */
fun resizeSurface(surfaceView: SurfaceView?, videoWidth: Int, videoHeight: Int, containerWidth: Int, containerHeight: Int) {
    if (surfaceView != null) {
        val scaleX = containerWidth.toFloat() / videoWidth.toFloat()
        val scaleY = containerHeight.toFloat() / videoHeight.toFloat()
        val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()

        val surfaceParams = surfaceView.layoutParams
        if (surfaceParams is FrameLayout.LayoutParams) {
            // A wider relative fit means height is the limiting side: fill the height and derive
            // the width from the ratio.
            if (scaleX > scaleY) {
                surfaceParams.width = (containerHeight.toFloat() * videoRatio).toInt()
                surfaceParams.height = containerHeight
            } else {
                surfaceParams.width = containerWidth
                surfaceParams.height = (containerWidth.toFloat() / videoRatio).toInt()
            }

            surfaceParams.gravity = Gravity.CENTER
        }

        surfaceView.layoutParams = if (surfaceParams is FrameLayout.LayoutParams) surfaceParams else null
    }

}

/**
 * Signals a bad argument with IllegalArgumentException, which differs from the
 * IllegalStateException used by the session checks below.
 */
fun requireNonNull(value: Any?, message: String) {
    if (value == null)
        throw IllegalArgumentException(message)
}

/**
 * Both null and "" fail, because TextUtils.isEmpty treats them the same.
 */
fun requireNotEmpty(value: String?, message: String) {
    if (TextUtils.isEmpty(value))
        throw IllegalArgumentException(message)
}

/**
 * A started session must also not be finished, so both checks run in that order.
 */
fun requireStarted(session: AdSession) {
    if (!session.isStarted)
        throw IllegalStateException("AdSession is not started")
    requireNotFinished(session)
}

fun requireNotFinished(session: AdSession) {
    if (session.isFinished)
        throw IllegalStateException("AdSession is finished")
}

fun startProgressUpdate2(tracker: ProgressTracker) {

    Logger2.debug("startProgressUpdate()", null)
    // The job is stored on the tracker, so repeat calls launch no second coroutine while a job is
    // set.
    if (tracker.job == null) {
        tracker.job = CoroutineScope(tracker.context).launch(block = ProgressUpdater(500L, tracker))
    }
}

/**
 * Checks if the activity background is translucent.
 * Only applies on Android API 26 when the target SDK is above 26; otherwise returns false.
 */
fun isTranslucentOreo(activity: CBImpressionActivity): Boolean {
    // A null background counts as translucent; otherwise any alpha other than 255 (fully opaque)
    // does.
    val result: Boolean
    // Check only is Android Api 26
    if (Build.VERSION.SDK_INT == 26 && activity.applicationInfo.targetSdkVersion > 26) {
        // Get activity background
        val background = activity.window?.decorView?.background
        // Check if activity is transparent
        result = if (background != null) background.alpha != 255 else true
    } else result = false

    return result
}
