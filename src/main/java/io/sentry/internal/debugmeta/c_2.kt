/*
 * Holds one of many small helpers in a single class, chosen by which constructor builds it: each
 * constructor sets kind and fills the untyped slots primary and secondary, and each method casts
 * those slots to the types its own job needs. An instance therefore serves only the methods that
 * match how it was built; calling another method fails with a ClassCastException or a
 * NullPointerException. The jobs include: loading debug-meta properties files; resolving transport
 * backend factories from service metadata; routing image loads by URL; forwarding banner ad
 * events; resuming a continuation once; gating features by flags; erasing type-parameter upper
 * bounds; driving an overscroll drag; keeping a bucketed resource registry; and picking typefaces.
 * Several slots are filled lazily on first use and then cached, so the first call does the work
 * and later calls reuse it.
 */
package io.sentry.internal.debugmeta

import actions.ValueAction
import adapters.YandexAdMapper
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.BaseBundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.cardview.widget.CardView
import bindings.Binding
import bitmappool.BitmapStore
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.impl.sz
import common.FontWeights
import common.PropertyReference
import crashreports.ReportEvents
import crashreports.ReportSession
import decode.BufferedImageStream
import decode.DecodeListener
import delegates.BindingProperty
import descriptors.ClassInfo
import descriptors.TypeParameterInfo
import divstyle.FontWeightValue
import erasure.ErasureAttributes
import errortypes.ErrorType
import failures.Failures
import features.FeatureAccess
import functions.SelectorFunction
import handles.Cancellable
import images.ImageDownloadCallback
import images.ImageLoadReference
import images.ImageLoader
import io.sentry.ILogger
import io.sentry.d1_2
import io.sentry.f1_2
import lambdas.SelectorLambda
import lazyinit.LazyValue
import navigation.BackHandler
import operators.SubscriptionGate
import options.ErasureOptions
import overscroll.BounceController
import overscroll.MotionAttributes
import overscroll.TouchState
import prefs.PrefsCodec
import reactive.ResultObserver
import reactiveops.SuccessPeekOperator
import registry.RegistryEntry
import settings.AppSettings
import solver.GoalVariable
import storage.LockingStorage
import storage.MemoizedFunction
import stream.StreamSubscription
import stream.SubscriptionObserver
import streams.ExceptionCapturingStream
import support.Lazies
import svg.SvgLoader
import typeface.TypefaceProvider
import types.AbstractType
import types.BasicType
import types.ErasureKey
import types.FlexibleBoundsType
import types.ResolvedType
import types.StarTypeProjection
import types.Substitutor
import types.TypeArgument
import types.TypeFactory
import types.TypeTransforms
import types.TypeVariance
import typeutil.TypeUtilities
import java.io.IOException
import java.io.InputStream
import java.lang.ref.ReferenceQueue
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.util.Collections
import java.util.Enumeration
import java.util.Properties
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Implements many listener and loader interfaces at once, but the slots only hold what one of them
 * needs, so only the callbacks matching the chosen constructor can run.
 */
class c_2 : a_2, TouchState, SuccessContinuation<Any?, Void>, DecodeListener, BannerAdListener, BannerAdEventListener, AdNetworkInitializationListener, SubscriptionObserver, BindingProperty, ImageLoader, ResultObserver {

    /**
     * Fixed at construction; in the code shown it is read only by the constructors and by
     * toString.
     */
    @JvmField
    val kind: Int

    /**
     * First slot, typed only by the role: for example the logger for kind 0, the Context or
     * SharedPreferences for kinds built from a Context, the executor for kind 9, or the ad
     * callback for kinds 14 and 15.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; a null here is often the "not built yet" state for a lazily filled value, as in
     * getBackendFactory.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Pre-creates the containers a kind needs; kind 12 leaves both slots null, and any kind
        // not listed gets two empty ArrayLists.
        when (kind) {
            12 -> Unit
            17 -> {
                // Shape used by getOrAddEntries and getResourceClasses: bucket names in insertion
                // order, plus a map from bucket name to its entry list.
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            19 -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = ReferenceQueue<Any>()
            }
            21 -> {
                // Each single map call locks its wrapper, but iterating either map still needs a
                // lock held on that map.
                primary = Collections.synchronizedMap(LinkedHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(LinkedHashMap<Any?, Any?>())
            }
            else -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
        }
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * marker only picks this overload over (kind, primary, secondary); primary stays null here
     * until a lazy method such as getBytes or getValue fills it.
     */
    constructor(kind: Int, secondary: Any?, marker: Boolean) {
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * One MotionAttributes is created per instance and reused by onMove for every move event.
     */
    constructor(controller: BounceController) {
        kind = 3
        secondary = controller
        primary = MotionAttributes()
    }

    /**
     * Kind 9 feeds then(): the session supplies the controller and the executor runs report
     * sending; marker only picks the overload.
     */
    constructor(session: ReportSession, executor: ExecutorService, marker: String?) {
        kind = 9
        secondary = session
        primary = executor
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        // For kind 6, mode 0 opens the "odt_storage" preferences privately; for other kinds,
        // secondary starts null, which getBackendFactory treats as the backend map not having been
        // built yet.
        if (kind != 6) {
            secondary = null
            primary = context
        } else {
            primary = context.getSharedPreferences("odt_storage", 0)
            secondary = PrefsCodec(4)
        }
    }

    /**
     * Kind 14 keeps the banner view so load callbacks can hand it back to the callback; kind 15
     * below does the same for the other view type.
     */
    constructor(callback: UnifiedMrecCallback, bannerView: MBBannerView?) {
        kind = 14
        primary = callback
        secondary = bannerView
    }

    constructor(callback: UnifiedMrecCallback, bannerView: BannerAdView?) {
        kind = 15
        primary = callback
        secondary = bannerView
    }

    constructor(providedImageLoader: sz) {
        kind = 25
        primary = providedImageLoader
        // An SVG loader is added only when the provided loader cannot handle SVG; when secondary
        // stays null, getProperLoader always returns the provided loader.
        secondary = if (!providedImageLoader.hasSvgSupport()) SvgLoader(15) else null
    }

    /**
     * Kind 11: primary becomes a lazy value that getDefaultType reads, and secondary becomes a
     * memoized function read by getErasedUpperBound; both are built from selector objects that
     * receive this instance.
     */
    constructor(options: ErasureOptions) {
        kind = 11
        val storage = LockingStorage("Type parameter upper bound erasure results")
        this.primary = Lazies.lazy(SelectorLambda(this, 15))
        this.secondary = storage.createMemoizedFunction(SelectorFunction(this, 7))
    }

    constructor(logger: ILogger) {
        kind = 0
        // The class loader can be null when this class was loaded by the bootstrap loader, hence
        // the system loader fallback.
        val classLoader = c_2::class.java.classLoader
        this.primary = logger
        this.secondary = classLoader ?: ClassLoader.getSystemClassLoader()
    }

    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
    }

    constructor(secondary: Any?, primary: Any?, marker: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(typefaces: HashMap<*, *>?, defaultTypeface: TypefaceProvider) {
        kind = 23
        primary = typefaces
        secondary = defaultTypeface
    }

    /**
     * Kind 22: primary stays null until getValue first calls this factory.
     */
    constructor(function: (Any?) -> Any?) {
        kind = 22
        secondary = function
    }

    override fun onSubscribe(cancellable: Cancellable) {
        (primary as ResultObserver).onSubscribe(cancellable)
    }

    override fun onSubscribe(incoming: StreamSubscription) {
        // The gate records the subscription even when it is already done, but the downstream
        // observer hears about it only while the gate is not done.
        with(
            secondary as SubscriptionGate
        ) {
            subscription = incoming
            if (!done) {
                (this@c_2.primary as SubscriptionObserver).onSubscribe(incoming)
            }
        }
    }

    override fun onDecodeComplete(bitmapPool: BitmapStore, bitmap: Bitmap?) {
        // Any IOException recorded by the stream during decoding wins over the decoded result: a
        // non-null bitmap goes back to the pool before the exception is rethrown.
        val exception: IOException? = (secondary as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap)
            }
            throw exception
        }
    }

    override fun loadImage(imageUrl: String, callback: ImageDownloadCallback): ImageLoadReference {
        return getProperLoader(imageUrl).loadImage(imageUrl, callback)
    }

    override fun loadImageBytes(imageUrl: String, callback: ImageDownloadCallback): ImageLoadReference {
        return getProperLoader(imageUrl).loadImageBytes(imageUrl, callback)
    }

    /**
     * Returns false whatever loaders this instance holds.
     */
    override fun hasSvgSupport(): Boolean {
        return false
    }

    /**
     * Three results: null when the event is absent or is not a back-key release (a back
     * ACTION_DOWN gives null); true when a listener received the click with primary as its view;
     * false when the key was released but there is no listener.
     */
    fun handleBackKey(event: KeyEvent?): Boolean? {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val listener = secondary as View.OnClickListener?
            if (listener != null) {
                listener.onClick(primary as ViewGroup?)
                return true
            }
            return false
        }
        return null
    }

    /**
     * Loads every "sentry-debug-meta.properties" resource the class loader can see, one Properties
     * per file. A RuntimeException while parsing skips only that file. An IOException from
     * getResources, or while opening or reading a file, ends the scan there, keeping what was
     * already loaded. Returns null, not an empty list, when nothing loaded.
     */
    override fun f(): List<Properties>? {
        val logger = primary as ILogger
        val list = ArrayList<Properties>()
        try {
            val resources: Enumeration<URL> = (secondary as ClassLoader).getResources("sentry-debug-meta.properties")
            while (resources.hasMoreElements()) {
                val url = resources.nextElement()
                try {
                    // use closes each stream even when load throws.
                    url.openStream().use { stream: InputStream ->
                        val properties = Properties()
                        properties.load(stream)
                        list.add(properties)
                        logger.i(f1_2.INFO, "Debug Meta Data Properties loaded from %s", url)
                    }
                } catch (e: RuntimeException) {
                    logger.h(f1_2.ERROR, e, "%s file is malformed.", url)
                }
            }
        } catch (e: IOException) {
            logger.h(f1_2.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties")
        }
        if (list.isEmpty()) {
            logger.i(f1_2.INFO, "No %s file was found.", "sentry-debug-meta.properties")
            return null
        }
        return list
    }

    /**
     * On the first call, builds a map from backend name to factory class name from the discovery
     * service's metadata and caches it in secondary; later calls only look up and instantiate.
     * When the metadata cannot be read, an empty map is cached, so lookups return null without
     * querying the package manager again.
     */
    fun getBackendFactory(name: String?): CctBackendFactory? {
        if (secondary as Map<*, *>? == null) {
            val context = primary as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    // 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData
                    // would not be filled.
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val map = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // A key "backend:a.B" with value "x, y," gives x→a.B and y→a.B: parts are
                    // trimmed, empty parts are dropped, and substring(8) removes the 8-character
                    // "backend:" prefix.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // If two keys list the same name, the key iterated last wins.
                                map[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = map
            }
            secondary = backends
        }
        // A null name or a name with no entry returns null without reflection.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs a no-argument constructor; a class that is not a CctBackendFactory makes
            // asSubclass throw ClassCastException, which is not among the catches below.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Fills primary lazily from the Callable in secondary and caches it; if the Callable returns
     * null, it is called again next time. Exceptions from call propagate. With no bytes and no
     * loader, the result is an empty array, never null.
     */
    @Throws(Exception::class)
    fun getBytes(): ByteArray {
        if (primary as ByteArray? == null) {
            val loader = secondary as Callable<*>?
            if (loader != null) {
                primary = loader.call() as ByteArray?
            }
        }
        val bytes = primary as ByteArray?
        return bytes ?: ByteArray(0)
    }

    // Only accepts a URL whose path, without the query, ends in .svg.
    fun getProperLoader(imageUrl: String): ImageLoader {
        // For "h/a.svg?w=1" the path is "h/a.svg" and the SVG loader is chosen; the match is
        // case-sensitive, so "a.SVG" and "a.svg#top" go to the default loader.
        val svgLoader = secondary as SvgLoader?
        if (svgLoader != null) {
            val queryStart = imageUrl.indexOf('?')
            val path = imageUrl.substring(0, if (queryStart == -1) imageUrl.length else queryStart)
            if (path.endsWith(".svg", false)) {
                return svgLoader
            }
        }
        return primary as sz
    }

    override fun onAdLoaded() {
        (primary as UnifiedMrecCallback).onAdLoaded(secondary as BannerAdView?)
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        val description = error.getDescription()
        val code = error.getCode()
        val callback = primary as UnifiedMrecCallback
        // The raw description and code are printed first; the callback then gets the error mapped
        // through YandexAdMapper.
        callback.printError(description, code)
        callback.onAdLoadFailed(YandexAdMapper.toLoadingError(error))
    }

    override fun onAdClicked() {
        (primary as UnifiedMrecCallback).onAdClicked()
    }

    /**
     * Leaving and returning to the app are not forwarded; the same holds for the empty callbacks
     * below.
     */
    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(impressionData: ImpressionData?) {
        (primary as UnifiedMrecCallback).onAdRevenueReceived(YandexAdMapper.toRevenueInfo(impressionData))
    }

    override fun onInitializationFinished() {
        // compareAndSet lets only the first of success or failure resume the continuation;
        // resuming a Kotlin continuation twice would throw IllegalStateException, so later
        // callbacks are dropped.
        if ((primary as AtomicBoolean).compareAndSet(false, true)) {
            (secondary as Continuation<Unit>).resume(Unit)
        }
    }

    override fun onInitializationFailed(error: LoadingError?) {
        if ((primary as AtomicBoolean).compareAndSet(false, true)) {
            (secondary as Continuation<Unit>).resumeWithException(IllegalStateException(error.toString()))
        }
    }

    /**
     * The peek action sees the value before downstream does. If the action throws, the Throwable
     * first goes to Failures.throwIfFatal; if that returns, the observer gets onError and never
     * onSuccess for this value.
     */
    override fun onSuccess(value: Any?) {
        val observer = primary as ResultObserver
        try {
            ((secondary as SuccessPeekOperator).onSuccessAction as ValueAction).accept(value)
        } catch (e: Throwable) {
            Failures.throwIfFatal(e)
            observer.onError(e)
            return
        }
        observer.onSuccess(value)
    }

    override fun onError(th: Throwable) {
        (primary as ResultObserver).onError(th)
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        (primary as UnifiedMrecCallback).onAdLoaded(secondary as MBBannerView?)
    }

    override fun onLoadFailed(ids: MBridgeIds?, message: String?) {
        val callback = primary as UnifiedMrecCallback
        // The message is printed with no code, and every failure of this kind is reported as
        // NoFill.
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * Impression, leave-app, full-screen and close events are not forwarded; only load, load
     * failure and click reach the callback.
     */
    override fun onLogImpression(ids: MBridgeIds?) {
    }

    override fun onClick(ids: MBridgeIds?) {
        (primary as UnifiedMrecCallback).onAdClicked()
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
    }

    override fun showFullScreen(ids: MBridgeIds?) {
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
    }

    override fun then(settings: Any?): Task<Void> {
        // With null settings, nothing is sent and an already completed task is returned.
        return if (settings as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult(null)
        } else {
            val session = secondary as ReportSession
            val eventsTask = ReportEvents.logAppExceptionEvents(session.controller)
            // The result completes when both the event logging and the report sending finish;
            // Tasks.whenAll fails if either task fails.
            val taskWhenAll = Tasks.whenAll(
                eventsTask,
                session.controller.reportingCoordinator.sendReports(primary as ExecutorService, null)
            )
            taskWhenAll
        }
    }

    override fun onObtainBounds() {
        val stream = primary as BufferedImageStream
        // The stream's monitor is held while its buffer length is copied into markLimit.
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Prefers the attributes' default type with its arguments replaced by star projections; when
     * there is no default type, or replacement gives null, it falls back to the lazy error type in
     * primary.
     */
    fun getDefaultType(attributes: ErasureAttributes): ResolvedType {
        val defaultType = attributes.defaultType
        if (defaultType != null) {
            val replaced = TypeUtilities.replaceArgumentsWithStars(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        return (primary as LazyValue).value as ErrorType
    }

    fun getErasedUpperBound(typeParameter: TypeParameterInfo, typeAttr: ErasureAttributes): AbstractType {
        // Results are cached by the memoized function in secondary, keyed by the pair of parameter
        // and attributes.
        val key = ErasureKey(typeParameter, typeAttr)
        return (this.secondary as MemoizedFunction).invoke(key) as AbstractType
    }

    /**
     * Walks buckets in registration order and collects entries whose data class is a supertype of
     * dataClass and whose resource class is a subtype of resourceClass. A class found in several
     * buckets appears once, at its first position. A bucket with no map entry is skipped.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        for (bucket in this.primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, List<RegistryEntry>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !list.contains(entry.resourceClass)) {
                    list.add(entry.resourceClass)
                }
            }
        }
        return list
    }

    /**
     * Registers a bucket name once and returns its entry list, creating and storing an empty one
     * on first use; callers get the stored list itself, so later changes to it happen outside this
     * lock.
     */
    @Synchronized
    fun getOrAddEntries(bucket: String): MutableList<Any?> {
        if (!(primary as ArrayList<String>).contains(bucket)) {
            (primary as ArrayList<String>).add(bucket)
        }
        val list = (this.secondary as HashMap<String, MutableList<Any?>>)[bucket]
        if (list != null) {
            return list
        }
        val arrayList = ArrayList<Any?>()
        (this.secondary as HashMap<String, MutableList<Any?>>)[bucket] = arrayList
        return arrayList
    }

    /**
     * The first read builds the binding from thisRef through the factory in secondary and caches
     * it; later reads return the cached binding, even for a different thisRef.
     */
    override fun getValue(thisRef: Any?, property: PropertyReference): Any? {
        val binding = primary as Binding?
        if (binding == null) {
            val created = (secondary as (Any?) -> Any?)(thisRef) as Binding
            this.primary = created
            return created
        }
        return binding
    }

    fun onBack(): Boolean? = (this.primary as BackHandler).handleBack()

    /**
     * Suspends while reading the "PREMIUM_PURCHASE_AVAILABLE" flag; the checks below use it as
     * their fallback.
     */
    suspend fun isPremiumPurchaseAvailable(): Boolean =
        (secondary as FeatureAccess).flags.isEnabled("PREMIUM_PURCHASE_AVAILABLE")

    fun getTypeface(fontFamily: String?, fontWeight: FontWeightValue?, fontWeightValue: Long?): Typeface {
        val defaultProvider = secondary as TypefaceProvider
        // A null family, or one missing from the map, uses the default provider; a provider that
        // has no typeface for the resolved weight yields Typeface.DEFAULT.
        val provider = if (fontFamily != null)
            (primary as HashMap<String, TypefaceProvider>)[fontFamily] ?: defaultProvider
        else
            defaultProvider
        return provider.getTypefaceFor(FontWeights.toWeight(fontWeight, fontWeightValue)) ?: Typeface.DEFAULT
    }

    /**
     * Each check below has the same shape: its own free flag set gives true; otherwise the result
     * is the opposite of premium availability. With the free flag off and premium purchase
     * available, the feature is unavailable (false).
     */
    suspend fun isCheckDownloadMediaAvailable(): Boolean {
        if ((this.secondary as FeatureAccess).flags.isEnabled("CHECK_DOWNLOAD_MEDIA_AVAILABLE_FOR_FREE")) {
            return true
        }
        return !isPremiumPurchaseAvailable()
    }

    suspend fun isChooseDownloadLocationAvailable(): Boolean {
        if ((this.secondary as FeatureAccess).flags.isEnabled("CHOOSE_DOWNLOAD_LOCATION_AVAILABLE_FOR_FREE")) {
            return true
        }
        return !isPremiumPurchaseAvailable()
    }

    suspend fun isCollectionDownloadModeAvailable(): Boolean {
        if ((this.secondary as FeatureAccess).flags.isEnabled("COLLECTION_DOWNLOAD_MODE_AVAILABLE_FOR_FREE")) {
            return true
        }
        return !isPremiumPurchaseAvailable()
    }

    suspend fun isLastProfilesAvailable(): Boolean {
        if ((this.secondary as FeatureAccess).flags.isEnabled("LAST_PROFILES_AVAILABLE_FOR_FREE")) {
            return true
        }
        return !isPremiumPurchaseAvailable()
    }

    suspend fun isOverviewAvailable(): Boolean {
        if ((this.secondary as FeatureAccess).flags.isEnabled("OVERVIEW_AVAILABLE_FOR_FREE")) {
            return true
        }
        return !isPremiumPurchaseAvailable()
    }

    suspend fun isProfileViewAvailable(): Boolean {
        if ((this.secondary as FeatureAccess).flags.isEnabled("PROFILE_VIEW_AVAILABLE_FOR_FREE")) {
            return true
        }
        return !isPremiumPurchaseAvailable()
    }

    /**
     * Moves the controller to its idle state, handing that state the state being left; returns
     * false so the touch event is not consumed.
     */
    override fun onUpOrCancel(): Boolean {
        val controller = secondary as BounceController
        val idleState = controller.idleState
        val currentState = controller.currentState
        controller.currentState = idleState
        idleState.enter(currentState)
        return false
    }

    override fun onMove(event: MotionEvent): Boolean {
        val controller = secondary as BounceController
        // A different first pointer from the one that started the drag aborts to idle and still
        // consumes the event.
        if (controller.startAttributes.pointerId != event.getPointerId(0)) {
            val currentState = controller.currentState
            val idleState = controller.idleState
            controller.currentState = idleState
            idleState.enter(currentState)
            return true
        }
        val view: View = controller.viewAdapter.view as HorizontalScrollView
        val motion = primary as MotionAttributes
        // When the motion cannot be captured, the event is consumed without moving the view.
        if (!motion.capture(view, event)) {
            return true
        }
        val forward = motion.forward
        val start = controller.startAttributes
        val startForward = start.forward
        // Moving further in the same direction is damped.
        val offset = motion.deltaOffset / (if (forward == startForward) 3.0f else 1.0f)
        val newOffset = motion.absOffset + offset
        // Reversing past the start offset snaps the view back to it: for example, a forward start
        // at absOffset 0 then a backward move to -5 satisfies -5 <= 0. The event is shifted to
        // match and control passes to overScrollState.
        if (startForward && !forward && newOffset <= start.absOffset || !startForward && forward && newOffset >= start.absOffset) {
            val startOffset = start.absOffset
            view.translationX = startOffset
            event.offsetLocation(startOffset - event.getX(0), 0.0f)
            val currentState = controller.currentState
            val overScrollState: d1_2 = controller.overScrollState
            controller.currentState = overScrollState
            overScrollState.I0(currentState)
            return true
        }
        if (view.parent != null) {
            // Keeps the parent from taking over the gesture while the view is being dragged.
            view.parent.requestDisallowInterceptTouchEvent(true)
        }
        val duration = event.eventTime - event.getHistoricalEventTime(0)
        // Velocity is offset per millisecond since the oldest historical sample; a zero duration
        // leaves the previous velocity untouched instead of dividing by zero.
        if (duration > 0L) {
            controller.velocity = offset / duration
        }
        view.translationX = newOffset
        return true
    }

    /**
     * Gives one projection per parameter: the bound's argument at the parameter's index, or a star
     * projection when that argument is missing, the parameter is already visited, or the
     * substitution has nothing for the argument's type.
     */
    private fun projections(
        parameters: List<*>,
        bound: AbstractType,
        visited: Set<TypeParameterInfo>?,
        substitutor: Substitutor
    ): List<TypeArgument> {
        val result = ArrayList<TypeArgument>(parameters.size)
        for (item in parameters) {
            val parameter = item as TypeParameterInfo
            val argument = bound.getArguments().getOrNull(parameter.getIndex()) as TypeArgument?
            val isVisited = visited != null && visited.contains(parameter)
            val projection: TypeArgument
            if (argument == null || isVisited || substitutor.getSubstitution().lookup(argument.type) == null) {
                projection = StarTypeProjection(parameter)
            } else {
                projection = argument
            }
            result.add(projection)
        }
        return result
    }

    // Only the first upper bound is erased.
    fun substituteUpperBounds(substitutor: Substitutor, bounds: List<*>, attributes: ErasureAttributes): Set<Any?> = buildSet {
        val iterator = bounds.iterator()
        // An empty bound list gives an empty set, as does a first bound whose classifier is
        // neither a class nor a type parameter.
        if (iterator.hasNext()) {
            val bound = iterator.next() as AbstractType
            val classifier = bound.getConstructor().getClassifier()
            if (classifier is ClassInfo) {
                val visited: Set<TypeParameterInfo>? = attributes.visitedTypeParameters
                val unwrapped = bound.unwrap()
                // Both ends of a flexible type get their arguments replaced separately, then are
                // recombined; a type with no parameters or no classifier is left as it is.
                val erased: ResolvedType = if (unwrapped is FlexibleBoundsType) {
                    var lower = unwrapped.lowerBound
                    if (lower.getConstructor().parameters.isNotEmpty() && lower.getConstructor().getClassifier() != null) {
                        lower = TypeTransforms.replace(
                            lower,
                            projections(lower.getConstructor().parameters, bound, visited, substitutor),
                            null,
                            2
                        )
                    }
                    var upper = unwrapped.upperBound
                    if (upper.getConstructor().parameters.isNotEmpty() && upper.getConstructor().getClassifier() != null) {
                        upper = TypeTransforms.replace(
                            upper,
                            projections(upper.getConstructor().parameters, bound, visited, substitutor),
                            null,
                            2
                        )
                    }
                    TypeFactory.flexibleType(lower, upper)
                } else if (unwrapped is BasicType) {
                    if (unwrapped.getConstructor().parameters.isNotEmpty() && unwrapped.getConstructor().getClassifier() != null) {
                        TypeTransforms.replace(
                            unwrapped,
                            projections(unwrapped.getConstructor().parameters, bound, visited, substitutor),
                            null,
                            2
                        )
                    } else {
                        unwrapped
                    }
                } else {
                    // Any unwrapped form other than flexible or basic throws here.
                    throw NoWhenBranchMatchedException()
                }
                // The erased type goes through the substitutor with OUT_VARIANCE before it is
                // added.
                add(substitutor.substituteSafely(TypeTransforms.withEnhancementOf(erased, unwrapped), TypeVariance.OUT_VARIANCE))
            } else if (classifier is TypeParameterInfo) {
                val visited: Set<TypeParameterInfo>? = attributes.visitedTypeParameters
                // A type parameter already in the visited set yields the default type instead of
                // recursing into its own bounds; the recursion below passes the same attributes
                // unchanged.
                if (visited != null && visited.contains(classifier)) {
                    add(getDefaultType(attributes))
                } else {
                    val upperBounds = classifier.upperBounds
                    addAll(substituteUpperBounds(substitutor, upperBounds, attributes))
                }
            }
        }
    }

    /**
     * Stores the four values into the card's f rect, then passes each one summed with the matching
     * side of d to CardView.a; for example, left 4 with d.left 2 passes 6.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = secondary as CardView
        cardView.f.set(left, top, right, bottom)
        val padding: Rect = cardView.d
        CardView.a(
            cardView,
            left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom
        )
    }

    /**
     * Only kind 27 has a custom form: the first 9 entries of the variable's strengthVector inside
     * brackets, then the variable itself. A null variable gives "[ ] null".
     */
    override fun toString(): String = if (kind != 27) {
        super.toString()
    } else {
        val variable = primary as GoalVariable?
        var str = "[ "
        if (variable != null) {
            for (i in 0 until 9) {
                str = str + (primary as GoalVariable).strengthVector[i] + " "
            }
        }
        str + "] " + (primary as GoalVariable?)
    }
}
