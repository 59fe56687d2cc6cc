/*
 * Bundles many unrelated helpers into one class. Each instance picks its behaviour through the
 * integer kind b and the objects held in the two untyped slots c and d. Each constructor sets a
 * kind and fills the slots, and each method casts c or d to the type it needs. A method therefore
 * works only on an instance built by the matching constructor; on any other instance it fails with
 * ClassCastException, or with NullPointerException when the slot is null. Most type-system
 * overrides touch neither slot and delegate to ClassicTypeSystemFunctions, while a, onError and
 * onSuccess are the only methods that branch on b after construction.
 */
package io.sentry

import aderrors.AdErrorMapper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import animations.FadeAnimation
import animations.ScaleAnimation
import animations.SlideAnimation
import bitmappool.BitmapPool
import bitmaps.BitmapEncoder
import bitmaps.BitmapResource
import cachekeys.MultiClassKey
import calls.CallUtils
import calls.HttpCall
import calls.ParsedResponse
import calls.ResponseCallback
import captured.CapturedConstructor
import captured.CapturedType
import checker.ClassicTypeSystemContext
import checker.ClassicTypeSystemFunctions
import checker.EqualityAxioms
import checker.NewCapturedConstructor
import checker.SupertypesPolicy
import checker.TypeIntersector
import checks.Preconditions
import collectionmaps.KeyedMap
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.monetization.ads.video.models.ad.CiOz.RpTWrrdHXh
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import descriptors.TypeParameterDescriptor
import dimensions.DimensionConverter
import disposablehelpers.DisposableHelper
import disposablerefs.SequentialDisposable
import disposables.Disposable
import drain.DrainTask
import load.Options
import encoding.ResourceEncoder
import engineresources.Resource
import errors.ErrorCollector
import errortypes.ErrorTypeKind
import errortypes.ErrorUtils
import expressions.ExpressionResolver
import extensionloading.ExtensionLoader
import extractors.Extractor
import flows.StateFlows
import focusviews.FocusHostView
import focusviews.FocusState
import fontcallbacks.FontCallback
import fonts.FontFailureTask
import fonts.TypefaceResult
import http.Call
import http.Callback
import http.Response
import idfactories.IdFactory
import interpolation.InterpolatorMapper
import io.reactivex.exceptions.CompositeException
import items.ItemHolder
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Constructor
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.HashMap
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import lookups.AnnotationStateLookup
import model.ArgumentList
import model.CaptureStatus
import model.CapturedTypeMarker
import model.KotlinTypeMarker
import model.SimpleTypeMarker
import model.TypeArgumentListMarker
import model.TypeConstructorMarker
import model.TypeVariance
import observation.Subscription
import observers.VariableObserver
import overscroll.DecoratorState
import overscroll.MotionAttributes
import overscroll.OverScrollDecorator
import queues.QueueEntry
import reactive.MaybeObserver
import reactive.SingleObserver
import rxerrors.FatalErrors
import scheduling.ScheduledTask
import schema.AppearanceSetItem
import schema.AppearanceTransition
import schema.ChangeBoundsItem
import schema.ChangeSetItem
import schema.ChangeTransition
import schema.Dimension
import schema.FadeItem
import schema.ScaleItem
import schema.SlideEdge
import schema.SlideItem
import schema.ThrowableConsumer
import sequences.FilteredIterator
import sequences.FilteredSequence
import shared.EmptyContainer
import singleops.SingleDoOnError
import storage.StorageManager
import transitions.ChangeBounds
import transitions.Transition
import transitions.TransitionSet
import transitionsets.TransitionSets
import typefacetasks.TypefaceReadyTask
import types.DefinitelyNotNullType
import types.DynamicType
import types.FlexibleType
import types.KotlinTypeFactory
import types.SimpleType
import types.TypeAttributes
import types.TypeConstructor
import types.TypeProjection
import types.TypeUtils
import types.UnwrappedType
import typesystem.TypeSystemCommonContext
import variabledata.Variable
import variables.VariableController
import variables.VariableSource
import workers.SerialTaskRunner

/**
 * The kind b is fixed at construction, while c and d are public mutable slots whose meaning
 * depends on that kind. Only the Int-only constructor assigns kind-specific defaults; every other
 * constructor calls this primary constructor directly and supplies its own slot contents.
 */
class d1_2(
    @JvmField val b: Int,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
) :
    DecoratorState,
    ClassicTypeSystemContext,
    ResourceEncoder,
    VariableController,
    com.appodeal.ads.adapters.iab.utils.b_2,
    InterstitialAdLoadListener,
    Callback,
    TypeSystemCommonContext,
    MaybeObserver,
    SingleObserver {
    companion object {
        @JvmField
        @Volatile
        var f: d1_2? = null

        /**
         * An empty list maps to the shared TypeAttributes.EMPTY, so no new object is allocated for
         * it; any other list is wrapped in a new TypeAttributes.
         */
        @JvmStatic
        fun C0(list: List<Any?>): TypeAttributes = if (list.isEmpty()) TypeAttributes.EMPTY else TypeAttributes(list)

        /**
         * Uses double-checked locking: the unlocked null check skips the monitor once the instance
         * exists, and the second check inside the lock stops two racing threads from both creating
         * one.
         */
        @JvmStatic
        fun H0(): d1_2 {
            if (f == null) {
                synchronized(d1_2::class.java) {
                    if (f == null) {
                        // Kind 0 falls into the else branch of the Int constructor, so the shared
                        // instance gets two CopyOnWriteArraySets, and z0 writes into the one in d.
                        f = d1_2(0)
                    }
                }
            }
            return f!!
        }

        @JvmStatic
        fun P0(
            transition: ChangeTransition,
            resolver: ExpressionResolver,
        ): Transition {
            // Recursively turns a change-transition tree into platform transitions. A set node
            // becomes a TransitionSet holding each converted child, and a bounds node becomes a
            // ChangeBounds whose timing values are evaluated against the resolver at build time.
            return when (transition) {
                is ChangeSetItem -> {
                    val nodes: List<ChangeTransition> = transition.value.items
                    TransitionSet().apply {
                        for (node in nodes) {
                            addTransition(P0(node, resolver))
                        }
                    }
                }
                is ChangeBoundsItem -> {
                    val node = ChangeBounds()
                    val bounds = transition.value

                    // The expressions are evaluated once, so later changes to the variables behind
                    // them do not affect this transition.
                    node.duration = bounds.duration.evaluate(resolver).toLong()
                    node.startDelay = bounds.startDelay.evaluate(resolver).toLong()
                    node.interpolator = InterpolatorMapper.toInterpolator(bounds.interpolator.evaluate(resolver))
                    node
                }
            }
        }

        @JvmStatic
        fun x0(str: String?): Uri? =
            try {
                // A string without a protocol, such as "a%20b", makes URL throw
                // MalformedURLException and takes the fallback path below.
                Uri.parse(URL(str).toString())
            } catch (e1: NullPointerException) {
                try {
                    // The fallback URL-decodes the raw string as UTF-8 and parses the result, so
                    // "a%20b" becomes a Uri of "a b"; any failure here makes the method return
                    // null instead of throwing.
                    Uri.parse(URLDecoder.decode(str, "UTF-8"))
                } catch (ignored: Throwable) {
                    null
                }
            } catch (e2: MalformedURLException) {
                try {
                    Uri.parse(URLDecoder.decode(str, "UTF-8"))
                } catch (ignored: Throwable) {
                    null
                }
            }

        @JvmStatic
        fun y0(context: Context?): d1_2? {
            var fileChannel: FileChannel? = null
            var fileLock: FileLock? = null

            // The successful path returns from inside the try, so the try expression only yields a
            // value when one of the catch blocks runs; that value is the error logged below.
            val error: Throwable = try {
                val lockFile = File(context!!.filesDir, "generatefid.lock")
                fileChannel = RandomAccessFile(lockFile, "rw").channel
                // FileChannel.lock blocks until no other process holds the lock, so this call can
                // wait indefinitely.
                fileLock = fileChannel.lock()

                return d1_2(2, fileChannel, fileLock)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                // Thrown when this same JVM already holds an overlapping lock on the file, for
                // example when two instances are acquired without M0 in between.
                e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)

            // Whatever was acquired before the failure is cleaned up here, and errors during
            // cleanup are swallowed; the caller then sees null and goes on without the lock.
            if (fileLock != null) {
                try {
                    fileLock.release()
                } catch (ignored: IOException) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close()
                } catch (ignored: IOException) {
                }
            }

            return null
        }
    }

    /**
     * Fills the slots by kind. Kind 13 leaves both slots null, and any kind not listed, including
     * the 0 used by H0, gets two empty CopyOnWriteArraySets.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            9 -> {
                this.c = Executors.newSingleThreadExecutor()
                // The single-thread executor in c and the SerialTaskRunner in d are created
                // together, so both live as long as this instance does.
                this.d = SerialTaskRunner(15)
            }
            11 -> {
                this.c = ConcurrentHashMap<String, Int>()
                // For kind 11, c is the string-to-id map that G0 reads and fills; d starts as a
                // counter at zero.
                this.d = AtomicInteger(0)
            }
            13 -> {}
            18 -> {
                this.c = AtomicReference<Any?>()
                this.d = KeyedMap<MultiClassKey, List<*>>()
            }
            19 -> {
                this.c = AtomicLong()
                this.d = AtomicLong()
            }
            else -> {
                this.c = CopyOnWriteArraySet<Any?>()
                this.d = CopyOnWriteArraySet<Any?>()
            }
        }
    }

    /**
     * The decorator goes into d and a fresh MotionAttributes into c; u0 needs both.
     */
    constructor(decorator: OverScrollDecorator) : this(3, null, decorator) {
        this.c = MotionAttributes()
    }

    /**
     * The AtomicBoolean starts false and is set to true by F0 the first time the extension class
     * is missing, after which F0 returns null without asking the loader again.
     */
    constructor(loader: ExtensionLoader) : this(7, loader, AtomicBoolean(false))

    /**
     * The task goes into c and the future into d, so B0 can mark the task cancelled and cancel its
     * future together.
     */
    constructor(task: ScheduledTask, future: ScheduledFuture<*>) : this(12, task, null) {
        com.bumptech.glide.e_2.o(future, "future")
        this.d = future
    }

    constructor(context: Context) : this(8, context, null)

    constructor(context: ContextThemeWrapper, targetProvider: androidx.appcompat.view.menu.d_2) : this(24, context, targetProvider)

    constructor(sessionManager: com.appodeal.ads.utils.session.o_2) : this(
        17,
        sessionManager,
        StateFlows.create(EmptyContainer.INSTANCE),
    )

    /**
     * Kind 21 holds the header in c and the item collection in d; both are checked to be non-null
     * after the slots are assigned.
     */
    constructor(
        header: U0_2,
        items: Collection<Y0_2>,
    ) : this(21, header, items) {
        Preconditions.requireNonNull(header, "SentryEnvelopeHeader is required.")
        Preconditions.requireNonNull(items, "SentryEnvelope items are required.")
    }

    /**
     * Builds a kind-21 instance around a single item, creating the header from the event id and
     * the second argument, with null as its third argument.
     */
    constructor(
        eventId: io.sentry.protocol.t_2,
        sdkVersion: io.sentry.protocol.r_2,
        item: Y0_2,
    ) : this(
        21,
        U0_2(eventId, sdkVersion, null),
        ArrayList<Y0_2>(1).apply {
            add(item)
        },
    )

    /**
     * The argument order is reversed relative to the slots: the second argument goes into c and
     * the first into d. The flag is not stored.
     */
    constructor(secondary: Any?, primary: Any?, flag: Boolean, kind: Int) : this(kind, primary, secondary)

    /**
     * Kind 5 is the form U expects: an optional map of matching type constructors in c and the
     * equality axioms in d.
     */
    constructor(
        axioms: HashMap<TypeConstructor, TypeConstructor>?,
        equalityAxioms: EqualityAxioms,
    ) : this(5, axioms, equalityAxioms)

    /**
     * Kind 25 keeps the given map in c and a memoized function in d built by a StorageManager, so
     * results computed by that function are cached after the first call.
     */
    constructor(states: Map<*, *>) : this(25, states, null) {
        this.d = StorageManager("Java nullability annotation states").createMemoizedFunction(AnnotationStateLookup(this, 21))
    }

    /**
     * Kind 4 holds a value factory in c and leaves d null until E0 first runs it.
     */
    constructor(function: Function0<*>) : this(4, function, null)

    constructor(view: FocusHostView) : this(26, view, null)

    override fun A(typeConstructor: TypeConstructorMarker): Boolean = ClassicTypeSystemFunctions.isDenotable(typeConstructor)

    /**
     * Builds the transitions for moving from one item list to another, in three groups. Outgoing
     * transitions come from the old items with mode 2, change transitions come from the old items
     * and are built only when both lists exist, and incoming transitions come from the new items
     * with mode 1. Items without an id or without the relevant transition are skipped. The
     * instance must have been built with a targetProvider in d (kind 24), and each transition is
     * targeted through that provider using the item id.
     */
    fun A0(
        fromItems: FilteredSequence?,
        toItems: FilteredSequence?,
        fromResolver: ExpressionResolver,
        toResolver: ExpressionResolver,
    ): TransitionSet {
        val transitionSet = TransitionSet()
        // Ordering is set before any child is added, so it applies to the three groups added
        // below.
        transitionSet.setOrdering(0)
        val targetProvider = this.d as androidx.appcompat.view.menu.d_2

        if (fromItems != null) {
            val transitions = ArrayList<Transition>()
            val iterator = FilteredIterator(fromItems)
            while (iterator.hasNext()) {
                val item = iterator.next() as ItemHolder
                val id = item.div.value().getId()
                val transitionOut = item.div.value().transitionOut()
                if (id != null && transitionOut != null) {
                    val transition = O0(transitionOut, 2, fromResolver)
                    transition.addTarget(targetProvider.q(id))
                    transitions.add(transition)
                }
            }
            // An empty list is still passed on, so a side with no matching items adds nothing.
            TransitionSets.addTransitions(transitionSet, transitions)
        }

        if (fromItems != null && toItems != null) {
            val transitions = ArrayList<Transition>()
            val iterator = FilteredIterator(fromItems)
            while (iterator.hasNext()) {
                val item = iterator.next() as ItemHolder
                val id = item.div.value().getId()
                val transitionChange = item.div.value().transitionChange()
                if (id != null && transitionChange != null) {
                    // Change transitions are evaluated only with fromResolver, even though the
                    // matching new items may use toResolver.
                    val transition = P0(transitionChange, fromResolver)
                    transition.addTarget(targetProvider.q(id))
                    transitions.add(transition)
                }
            }
            TransitionSets.addTransitions(transitionSet, transitions)
        }

        if (toItems != null) {
            val transitions = ArrayList<Transition>()
            val iterator = FilteredIterator(toItems)
            while (iterator.hasNext()) {
                val item = iterator.next() as ItemHolder
                val id = item.div.value().getId()
                val transitionIn = item.div.value().transitionIn()
                if (id != null && transitionIn != null) {
                    val transition = O0(transitionIn, 1, toResolver)
                    transition.addTarget(targetProvider.q(id))
                    transitions.add(transition)
                }
            }
            TransitionSets.addTransitions(transitionSet, transitions)
        }

        return transitionSet
    }

    override fun B(type: SimpleTypeMarker): Boolean = ClassicTypeSystemFunctions.isMarkedNullable(type)

    /**
     * The cancelled flag on the task is set before the future is cancelled; cancel(false) does not
     * interrupt a run that is already executing.
     */
    fun B0() {
        (this.c as ScheduledTask).cancelled = true
        (this.d as ScheduledFuture<*>).cancel(false)
    }

    override fun C(typeConstructor: TypeConstructorMarker): Boolean = ClassicTypeSystemFunctions.isClassTypeConstructor(typeConstructor)

    override fun D(flexible: FlexibleType): SimpleType = ClassicTypeSystemFunctions.upperBound(flexible)

    fun D0(
        ref: QueueEntry,
    ) {
        synchronized(ref) {}

        // With no Handler in c the drain is silently skipped; otherwise a DrainTask for this entry
        // runs later on the handler's thread.
        val handler = this.c as Handler?
        if (handler != null) {
            handler.post(DrainTask(0, this, ref))
        }
    }

    override fun E(type: SimpleTypeMarker): Boolean {
        return ClassicTypeSystemFunctions.asSimpleType(type)?.let { ClassicTypeSystemFunctions.asCapturedType(this, it) } != null
    }

    /**
     * Runs the factory in c on first use and caches its result in d, so later calls return the
     * cached value without invoking the factory. If d is null again at the return, it throws
     * ConcurrentModificationException instead of returning null.
     */
    fun E0(): Any {
        if (this.d == null) {
            this.d = (this.c as Function0<*>).invoke()
        }

        return d ?: throw ConcurrentModificationException("Set to null by another thread")
    }

    override fun F(capturedConstructor: CapturedConstructor): TypeProjection = ClassicTypeSystemFunctions.getProjection(capturedConstructor)

    /**
     * All work on the loader runs while holding the lock on the AtomicBoolean in d. A
     * ClassNotFoundException sets the flag and returns null, and every later call skips the loader
     * and also returns null. Any other loader exception is wrapped in a RuntimeException.
     * Instantiation happens outside the lock, so the constructor arguments must match a
     * constructor of the loaded class, or IllegalStateException is thrown.
     */
    fun F0(vararg constructorArgs: Any?): Extractor? {
        val d = this.d as AtomicBoolean
        var constructor: Constructor<*>? = null

        synchronized(d) {
            if (!(this.d as AtomicBoolean).get()) {
                try {
                    val loader = this.c as ExtensionLoader
                    constructor = loader.getConstructor()
                } catch (e: ClassNotFoundException) {
                    (this.d as AtomicBoolean).set(true)
                    // Returning from inside synchronized still releases the monitor.
                    return null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }

        val found = constructor ?: return null

        return try {
            found.newInstance(*constructorArgs) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Delegates subscription to the controller in c, as M, O, Q and v0 also do.
     */
    override fun G(
        name: String,
        errorCollector: ErrorCollector,
        observer: VariableObserver,
    ): Subscription = (this.c as VariableController).G(name, errorCollector, observer)

    /**
     * Returns a stable id per string. The lock-free lookup covers known strings; on a miss the
     * method locks the map and checks again before running the IdFactory. Among callers of this
     * method, the factory therefore runs at most once per string, and every caller receives the
     * same id.
     */
    fun G0(string: String): Int {
        @Suppress("UNCHECKED_CAST")
        val map = this.c as ConcurrentHashMap<String, Int>
        val factory = IdFactory(this, 17)
        return map[string] ?: synchronized(map) {
            map[string] ?: (factory.invoke(string) as Number).toInt().also { newId ->
                map.putIfAbsent(string, newId)
            }
        }
    }

    override fun H(type: SimpleTypeMarker): Boolean =
        ClassicTypeSystemFunctions.isIntersection(ClassicTypeSystemFunctions.typeConstructor(type))

    /**
     * Counts arguments for either supported argument-list form; any other marker fails through
     * error() with the marker and its class in the message.
     */
    override fun I(arguments: TypeArgumentListMarker): Int = when (arguments) {
        is SimpleTypeMarker -> ClassicTypeSystemFunctions.argumentsCount(arguments)
        is ArgumentList -> arguments.size
        else -> error("${RpTWrrdHXh.tjsv}${arguments}, ${arguments::class.java.kotlin}")
    }

    fun I0(state: DecoratorState) {
        val stateListener = (this.d as OverScrollDecorator).stateListener
    }

    override fun J(receiver: TypeParameterDescriptor): TypeVariance = com.bumptech.glide.c_2.o(receiver.getVariance())

    /**
     * Loads properties from the path in c only when it names a regular, readable file; a missing
     * or unreadable path gives null without logging. An IOException while reading is reported
     * through the object in d and also yields null, and the stream is closed by use on every path.
     */
    fun J0(): Properties? {
        val filePath = this.c as String
        return try {
            File(filePath)
                .takeIf { it.isFile && it.canRead() }
                ?.let { file ->
                    BufferedInputStream(FileInputStream(file)).use { stream ->
                        Properties().apply { load(stream) }
                    }
                }
        } catch (e: IOException) {
            (this.d as q0_2).h(f1_2.ERROR, e, "Failed to load Sentry configuration from file: %s", filePath)
            null
        }
    }

    override fun K(type: SimpleTypeMarker, typeConstructor: TypeConstructorMarker) {
    }

    /**
     * A result code of 0 means success and posts a ready task carrying the typeface; any other
     * code posts a failure task carrying that code. Both are posted to the Handler in d, so the
     * callback in c runs on that handler's thread.
     */
    fun K0(result: TypefaceResult) {
        val resultCode = result.resultCode

        (this.d as Handler).post(
            if (resultCode == 0) {
                TypefaceReadyTask((this.c as FontCallback), result.typeface, false, 6)
            } else {
                FontFailureTask((this.c as FontCallback), resultCode, 0)
            }
        )
    }

    override fun L(type: KotlinTypeMarker) {
        ClassicTypeSystemFunctions.asFlexibleType(type)
    }

    fun L0(
            constructor: Class<*>,
            field: Class<*>,
            serializerClass: Class<*>,
            serializers: List<*>,
    ) {
        // The lock on the map in d makes concurrent registrations for different class triples
        // serialize rather than interleave inside the map.
        @Suppress("UNCHECKED_CAST")
        synchronized(this.d as KeyedMap<MultiClassKey, List<*>>) {
            (this.d as KeyedMap<MultiClassKey, List<*>>).put(MultiClassKey(constructor, field, serializerClass), serializers)
        }
    }

    override fun M() { (this.c as VariableController).M() }

    /**
     * The lock is released before the channel is closed. Errors are logged and not rethrown; if
     * release throws, close is not reached.
     */
    fun M0() {
        try {
            (this.d as FileLock).release()
            (this.c as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Flexible types are resolved through their lower bound via c0 before their constructor is
     * taken.
     */
    override fun N(type: KotlinTypeMarker): TypeConstructor =
        ClassicTypeSystemFunctions.typeConstructor(ClassicTypeSystemFunctions.asSimpleType(type) ?: c0(type))

    /**
     * Does nothing unless d holds a FocusState and the view in c has window focus. The view is
     * then made focusable and, if shown, requests focus; if it is hidden but still holds focus,
     * the root view is asked to take focus with FOCUS_UP.
     */
    fun N0() {
        (this.d as FocusState?)?.let {
            (this.c as FocusHostView).apply {
                if (hasWindowFocus()) {
                    isFocusable = true
                    isFocusableInTouchMode = true

                    if (isShown) {
                        requestFocus()
                    } else if (hasFocus()) {
                        this.rootView?.requestFocus(View.FOCUS_UP)
                    }
                }
            }
        }
    }

    override fun O() {
        (this.c as VariableController).O()
    }

    /**
     * Recursively converts an appearance-transition tree. Mode is passed unchanged to every leaf,
     * and A0 uses 1 for incoming and 2 for outgoing transitions. Each leaf evaluates its own
     * duration, start delay and interpolator against the resolver.
     */
    fun O0(
        transition: AppearanceTransition,
        mode: Int,
        resolver: ExpressionResolver,
    ): Transition {
        return when (transition) {
            is AppearanceSetItem -> {
                val children: List<AppearanceTransition> = transition.value.items
                TransitionSet().apply {
                    for (item in children) {
                        val childNode = O0(item, mode, resolver)
                        // The set's total duration grows to cover the latest-ending child: with a
                        // current duration of 300 and a child starting at 100 and lasting 300, it
                        // becomes max(300, 400) = 400.
                        setTotalDuration(Math.max(this.duration, childNode.startDelay + childNode.duration))
                        addTransition(childNode)
                    }
                }
            }
            is FadeItem -> {
                val alpha = transition.value.alpha.evaluate(resolver).toDouble().toFloat()
                val node = FadeAnimation(alpha)
                node.setMode(mode)
                val fade = transition.value

                node.duration = fade.duration.evaluate(resolver).toLong()
                node.startDelay = fade.startDelay.evaluate(resolver).toLong()
                node.interpolator = InterpolatorMapper.toInterpolator(fade.interpolator.evaluate(resolver))
                node
            }
            is ScaleItem -> {
                val scale = transition.value.scale.evaluate(resolver).toDouble().toFloat()
                val shape = transition.value
                val pivotX = shape.pivotX.evaluate(resolver).toDouble().toFloat()
                val pivotY = shape.pivotY.evaluate(resolver).toDouble().toFloat()

                val node = ScaleAnimation(scale, pivotX, pivotY)
                node.setMode(mode)

                node.duration = shape.duration.evaluate(resolver).toLong()
                node.startDelay = shape.startDelay.evaluate(resolver).toLong()
                node.interpolator = InterpolatorMapper.toInterpolator(shape.interpolator.evaluate(resolver))
                node
            }
            is SlideItem -> {
                val size: Dimension? = transition.value.distance
                val distance = if (size != null) {
                    // Converting the distance needs the display metrics of the ContextThemeWrapper
                    // in c, so slide items require a kind-24 instance; a missing distance is
                    // passed as -1.
                    val displayMetrics: DisplayMetrics = (this.c as ContextThemeWrapper).resources.displayMetrics
                    DimensionConverter.toPixels(size, displayMetrics, resolver)
                } else {
                    -1
                }
                val shape = transition.value
                // Each of the four edges maps to the matching Gravity constant, which
                // SlideAnimation receives together with the distance.
                val gravity = when (shape.edge.evaluate(resolver)) {
                    SlideEdge.LEFT -> Gravity.LEFT
                    SlideEdge.TOP -> Gravity.TOP
                    SlideEdge.RIGHT -> Gravity.RIGHT
                    SlideEdge.BOTTOM -> Gravity.BOTTOM
                }

                val node = SlideAnimation(distance, gravity)
                node.setMode(mode)

                node.duration = shape.duration.evaluate(resolver).toLong()
                node.startDelay = shape.startDelay.evaluate(resolver).toLong()
                node.interpolator = InterpolatorMapper.toInterpolator(shape.interpolator.evaluate(resolver))
                node
            }
        }
    }

    override fun P(type: KotlinTypeMarker): Boolean =
        ClassicTypeSystemFunctions.asSimpleType(type)?.let { ClassicTypeSystemFunctions.asDefinitelyNotNullType(it) } != null

    override fun Q(function: Function1<*, *>) {
        (this.c as VariableController).Q(function)
    }

    override fun R(type: SimpleTypeMarker): Boolean = ClassicTypeSystemFunctions.isStubType(type)

    override fun S(captured: CapturedTypeMarker): UnwrappedType = ClassicTypeSystemFunctions.lowerType(captured)

    override fun T(type: KotlinTypeMarker): FlexibleType? = ClassicTypeSystemFunctions.asFlexibleType(type)

    /**
     * Both arguments must be TypeConstructor instances, or require throws
     * IllegalArgumentException. Two constructors are equal when the library says so, when the
     * axioms in d say so, or when the optional map in c pairs them in either direction. With the
     * map {A to B}, both U(A, B) and U(B, A) return true.
     */
    override fun U(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        require(c1 is TypeConstructor)
        require(c2 is TypeConstructor)

        if (ClassicTypeSystemFunctions.areEqualTypeConstructors(c1, c2) || (this.d as EqualityAxioms).areEqual(c1, c2)) {
            return true
        }

        @Suppress("UNCHECKED_CAST")
        val classValuesMap = this.c as HashMap<TypeConstructor, TypeConstructor>?
        if (classValuesMap != null) {
            val otherCheck1 = classValuesMap[c1]
            val otherCheck2 = classValuesMap[c2]

            if ((otherCheck1 != null && otherCheck1 == c2) ||
                (otherCheck2 != null && otherCheck2 == c1)
            ) {
                return true
            }
        }

        return false
    }

    override fun V(captured: CapturedTypeMarker): Boolean = ClassicTypeSystemFunctions.isOldCapturedType(captured)

    override fun W(type: SimpleTypeMarker): CapturedTypeMarker = ClassicTypeSystemFunctions.asCapturedType(this, type)

    /**
     * Out-of-range indexes give null instead of an exception: for a type with 2 arguments, index 2
     * or -1 returns null.
     */
    override fun X(type: SimpleTypeMarker, index: Int): TypeProjection? =
        type.takeIf { index in 0..<ClassicTypeSystemFunctions.argumentsCount(it) }?.let { ClassicTypeSystemFunctions.getArgument(it, index) }

    /**
     * Same dispatch as I, but fetches the argument at the index; unsupported list types fail
     * through error().
     */
    override fun Y(arguments: TypeArgumentListMarker, index: Int): TypeProjection = when (arguments) {
            is SimpleTypeMarker -> ClassicTypeSystemFunctions.getArgument(arguments, index)
            is ArgumentList -> arguments.get(index)
            else -> error("unknown type argument list type: ${arguments}, ${arguments::class.java.kotlin}")
        }

    override fun Z(type: KotlinTypeMarker, index: Int): TypeProjection = ClassicTypeSystemFunctions.getArgument(type, index)

    override fun a() {
        (this.c as com.explorestack.iab.vast.activity.o_2).a()
    }

    /**
     * For kind 28 the disposable is set once into the SequentialDisposable in d; every other kind
     * forwards it to the SingleObserver in c.
     */
    override fun a(disposable: Disposable) {
        when (b) {
            28 -> DisposableHelper.setOnce(this.d as SequentialDisposable, disposable)
            else -> (this.c as SingleObserver).a(disposable)
        }
    }

    override fun a0(type: SimpleTypeMarker): Collection<SimpleTypeMarker> = ClassicTypeSystemFunctions.fastCorrespondingSupertypes(this, type)

    /**
     * A name found in the source in d wins; only a miss falls back to the controller in c.
     */
    override fun b(name: String): Variable? {
        return (this.d as VariableSource).b(name) ?: (this.c as VariableController).b(name)
    }

    override fun b() {
        (this.c as com.explorestack.iab.vast.activity.o_2).c()
    }

    /**
     * True when the lower and upper bounds differ in nullability, which happens only for flexible
     * types, since a simple type is its own lower and upper bound.
     */
    override fun b0(type: UnwrappedType): Boolean {
        return ClassicTypeSystemFunctions.isMarkedNullable(c0(type)) != ClassicTypeSystemFunctions.isMarkedNullable(q(type))
    }

    override fun c(type: SimpleTypeMarker): SimpleType {
        val status = CaptureStatus.FOR_SUBTYPING
        return ClassicTypeSystemFunctions.captureFromArguments(type)
    }

    /**
     * Takes the lower bound of a flexible type, else the type itself as a simple type; a marker
     * that is neither throws NullPointerException from the !!.
     */
    override fun c0(type: KotlinTypeMarker): SimpleType =
        ClassicTypeSystemFunctions.asFlexibleType(type)?.let { ClassicTypeSystemFunctions.lowerBound(it) }
            ?: ClassicTypeSystemFunctions.asSimpleType(type)!!

    override fun d(type: KotlinTypeMarker): UnwrappedType = ClassicTypeSystemFunctions.unwrap(type)

    override fun d0(type: SimpleTypeMarker): DefinitelyNotNullType? = ClassicTypeSystemFunctions.asDefinitelyNotNullType(type)

    override fun e(projection: TypeProjection): TypeVariance = ClassicTypeSystemFunctions.getVariance(projection)

    override fun e0(definitelyNotNull: DefinitelyNotNullType): SimpleType = ClassicTypeSystemFunctions.original(definitelyNotNull)

    override fun f(type: SimpleTypeMarker): TypeConstructor = ClassicTypeSystemFunctions.typeConstructor(type)

    override fun f0(clickable: com.appodeal.ads.adapters.iab.utils.a_2) {
        (this.d as com.appodeal.ads.adapters.iab.vast.unified.a_2).a.onAdClicked(clickable)
    }

    override fun g(parameter: TypeParameterDescriptor, typeConstructor: TypeConstructorMarker): Boolean {
        return ClassicTypeSystemFunctions.hasRecursiveBounds(parameter, typeConstructor)
    }

    override fun g0(type: SimpleTypeMarker): TypeArgumentListMarker = ClassicTypeSystemFunctions.asArgumentList(type)

    override operator fun get(name: String): Any? = b(name)?.getValue()

    override fun h(type: SimpleTypeMarker): Boolean =
        ClassicTypeSystemFunctions.isNothingConstructor(ClassicTypeSystemFunctions.typeConstructor(type))

    override fun h0(typeConstructor: TypeConstructorMarker, index: Int): TypeParameterDescriptor =
        ClassicTypeSystemFunctions.getParameter(typeConstructor, index)

    /**
     * Returns 2 whatever options are given.
     */
    override fun i(options: Options): Int {
        return 2
    }

    override fun i0(type: KotlinTypeMarker): KotlinTypeMarker = ClassicTypeSystemFunctions.makeDefinitelyNotNullOrNotNull(this, type)

    override fun j(projection: TypeProjection): Boolean = ClassicTypeSystemFunctions.isStarProjection(projection)

    override fun j0(type: SimpleTypeMarker): SimpleTypeMarker =
        ClassicTypeSystemFunctions.asDefinitelyNotNullType(type)?.let { ClassicTypeSystemFunctions.original(it) } ?: type

    override fun k(type: SimpleTypeMarker, nullable: Boolean): SimpleType = ClassicTypeSystemFunctions.withNullability(type, nullable)

    override fun k0(receiver: KotlinTypeMarker): Boolean = (receiver is stubs.StubType)

    override fun l(captured: CapturedTypeMarker): CaptureStatus? = ClassicTypeSystemFunctions.captureStatus(captured)

    override fun l0(projection: TypeProjection): UnwrappedType = ClassicTypeSystemFunctions.getType(projection)

    override fun m(type: SimpleTypeMarker) {
        ClassicTypeSystemFunctions.verifySimpleType(type)
    }

    override fun m0(): Boolean = false

    override fun n(typeConstructor: TypeConstructorMarker): Boolean = ClassicTypeSystemFunctions.isIntersection(typeConstructor)

    override fun n0(type: KotlinTypeMarker): DynamicType = ClassicTypeSystemFunctions.asDynamicType(type)

    /**
     * The data must be a Resource holding a BitmapDrawable. Its bitmap is wrapped in a
     * BitmapResource backed by the pool in c, and the encoder in d writes it to the file and
     * decides the result.
     */
    override fun o(data: Any?, file: File, options: Options): Boolean {
        val bitmap: Bitmap = ((data as Resource<*>).get() as BitmapDrawable).bitmap
        val pool = this.c as BitmapPool
        val resource = BitmapResource(pool, bitmap)
        return (this.d as BitmapEncoder).o(resource, file, options)
    }

    override fun o0(captured: CapturedTypeMarker): NewCapturedConstructor = ClassicTypeSystemFunctions.capturedConstructor(captured)

    /**
     * The description and code are read before the callback is used, so the raw error is printed
     * first and the mapped load error is reported afterwards.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        val errorDescription = error.description
        val errorCode = error.code
        (this.d as UnifiedInterstitialCallback).run {
            printError(errorDescription, errorCode)
            onAdLoadFailed(AdErrorMapper.toLoadError(error))
        }
    }

    /**
     * The loaded ad is stored on the object in c before the callback in d is notified, so a
     * listener reacting to onAdLoaded can already reach it.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        (this.c as com.appodeal.ads.adapters.yandex.interstitial.b_2).b = interstitialAd
        (this.d as UnifiedInterstitialCallback).onAdLoaded()
    }

    override fun onComplete() {
        (this.c as MaybeObserver).onComplete()
    }

    /**
     * Kind 28 forwards the error unchanged. Other kinds first pass the error to the consumer held
     * by the SingleDoOnError in d. If the consumer throws a non-fatal error, downstream receives a
     * CompositeException of the original and the consumer's error; fatal errors are rethrown by
     * throwIfFatal.
     */
    override fun onError(e: Throwable) {
        when (b) {
            28 -> (this.c as MaybeObserver).onError(e)
            else -> {
                var errorToEmit: Throwable = e
                try {
                    ((this.d as SingleDoOnError).onErrorConsumer as ThrowableConsumer).accept(e)
                } catch (t: Throwable) {
                    FatalErrors.throwIfFatal(t)
                    errorToEmit = CompositeException(e, t)
                }

                (this.c as SingleObserver).onError(errorToEmit)
            }
        }
    }

    /**
     * The callback receives the HttpCall in d, not the raw Call argument. Non-fatal exceptions
     * thrown by the callback are printed and not propagated.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (this.c as ResponseCallback).onFailure(this.d as HttpCall, e)
        } catch (t: Throwable) {
            CallUtils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Parsing happens first. If it throws, the callback's onFailure is called and the method
     * returns, so onResponse is never called for a response that could not be parsed. Non-fatal
     * exceptions from either callback method are printed; fatal ones are rethrown by throwIfFatal.
     */
    override fun onResponse(call: Call, rawResponse: Response) {
        val converter = this.c as ResponseCallback
        val callAdapter = this.d as HttpCall
        lateinit var response: ParsedResponse
        try {
            response = callAdapter.parseResponse(rawResponse)
        } catch (e: Throwable) {
            CallUtils.throwIfFatal(e)
            try {
                converter.onFailure(callAdapter, e)
            } catch (t: Throwable) {
                CallUtils.throwIfFatal(t)
                t.printStackTrace()
            }
            return
        }

        try {
            converter.onResponse(callAdapter, response)
        } catch (e: Throwable) {
            CallUtils.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    /**
     * Kind 28 delivers to a MaybeObserver in c and every other kind to a SingleObserver in c,
     * matching the split in a and onError.
     */
    override fun onSuccess(o: Any?) {
        when (b) {
            28 -> (this.c as MaybeObserver).onSuccess(o)
            else -> (this.c as SingleObserver).onSuccess(o)
        }
    }

    override fun p(receiver: CapturedTypeMarker): Boolean = (receiver is CapturedType)

    /**
     * N is used so that a flexible receiver would be judged by its lower bound's constructor.
     */
    override fun p0(type: SimpleTypeMarker): Boolean {
        return (ClassicTypeSystemFunctions.isClassTypeConstructor(N(type)) && !ClassicTypeSystemFunctions.isPrimitiveType(type))
    }

    /**
     * Mirror of c0: takes the upper bound for a flexible type, else the simple type itself, and
     * throws NullPointerException for any other marker.
     */
    override fun q(type: KotlinTypeMarker): SimpleType {
        return ClassicTypeSystemFunctions.asFlexibleType(type)?.let { ClassicTypeSystemFunctions.upperBound(it) }
            ?: ClassicTypeSystemFunctions.asSimpleType(type)!!
    }

    override fun q0(typeConstructor: TypeConstructorMarker): Boolean {
        return ClassicTypeSystemFunctions.isNothingConstructor(typeConstructor)
    }

    override fun r(type: SimpleTypeMarker) {
        ClassicTypeSystemFunctions.verifyCapturedType(type)
    }

    override fun r0(typeConstructor: TypeConstructorMarker): Boolean {
        return ClassicTypeSystemFunctions.isCommonFinalClassConstructor(typeConstructor)
    }

    override fun s(lowerBound: SimpleTypeMarker, upperBound: SimpleTypeMarker): UnwrappedType {
        return ClassicTypeSystemFunctions.createFlexibleType(this, lowerBound, upperBound)
    }

    override fun s0(type: SimpleTypeMarker): SupertypesPolicy {
        return ClassicTypeSystemFunctions.substitutionSupertypePolicy(this, type)
    }

    override fun t(typeConstructor: TypeConstructorMarker): Boolean {
        return ClassicTypeSystemFunctions.isAnyConstructor(typeConstructor)
    }

    override fun t0(flexible: FlexibleType): SimpleType {
        return ClassicTypeSystemFunctions.lowerBound(flexible)
    }

    override fun u(typeConstructor: TypeConstructorMarker): Collection<KotlinTypeMarker> {
        return ClassicTypeSystemFunctions.supertypes(typeConstructor)
    }

    /**
     * Decides whether a move event starts over-scrolling of the HorizontalScrollView wrapped by
     * the decorator in d. When MotionAttributes.init rejects the event, it is not handled. When
     * the view cannot scroll left (-1) while dir is true, or cannot scroll right (1) while dir is
     * false, the first pointer's id, the offset and the direction are recorded, the decorator
     * switches to its over-scrolling state, and the same event is passed to that state.
     */
    override fun u0(event: MotionEvent): Boolean {
        val decorator = this.d as OverScrollDecorator
        val horizontalScrollView = decorator.viewAdapter.view as HorizontalScrollView

        val handler = this.c as MotionAttributes
        val classificationResult = handler.init(horizontalScrollView, event)
        if (!classificationResult) {
            return false
        }

        val directionChanged =
            (!(decorator.viewAdapter.view as HorizontalScrollView).canScrollHorizontally(-1) &&
                        handler.dir) ||
                    (
                            (!(decorator.viewAdapter.view as HorizontalScrollView).canScrollHorizontally(1) &&
                                    !handler.dir)
                            )

        if (directionChanged) {
            decorator.startAttributes.let { result ->
                result.pointerId = event.getPointerId(0)
                result.absOffset = handler.deltaOffset
                result.dir = handler.dir
            }
            val overScrollingState = decorator.overScrollingState
            decorator.currentState = overScrollingState
            val startAttributes = (overScrollingState.d as OverScrollDecorator).startAttributes
            // Forwarding the triggering event lets the new state act on this move immediately
            // instead of waiting for the next one.
            overScrollingState.u0(event)

            return true
        }

        return false
    }

    override fun v(type: KotlinTypeMarker): SimpleType? = ClassicTypeSystemFunctions.asSimpleType(type)

    override fun v0(variable: Variable) = (this.c as VariableController).v0(variable)

    /**
     * Intersects types. An empty list throws and a single type is returned as is. If any input is
     * an error type, the result is an error type naming the list. Without flexible inputs, the
     * result is the intersection of the simple types. With at least one flexible input, the result
     * is a flexible type whose lower bound intersects the lower bounds and whose upper bound
     * intersects the upper bounds; for [A!, B] that is flexible(A & B, A? & B). Inputs that are
     * neither simple nor flexible throw NoWhenBranchMatchedException.
     */
    override fun w(types: ArrayList<UnwrappedType>): UnwrappedType {
        return when (types.size) {
            0 -> error("Expected some types")
            1 -> types.single()
            else -> {
                var isAllowed = false
                var newCapturedTypes = false
                val collectedTypes = types.map { type ->
                    isAllowed = isAllowed || TypeUtils.isError(type)
                    when (type) {
                        is SimpleType -> type
                        is FlexibleType -> {
                            newCapturedTypes = true
                            type.lowerBound
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                if (!isAllowed) {
                    val intersector = TypeIntersector.INSTANCE
                    if (!newCapturedTypes) {
                        intersector.intersectTypes(collectedTypes)
                    } else {
                        val notCapturedTypes = types.map { type -> TypeUtils.upperIfFlexible(type) }
                        KotlinTypeFactory.flexibleType(intersector.intersectTypes(collectedTypes), intersector.intersectTypes(notCapturedTypes))
                    }
                } else {
                    ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
                }
            }
        }
    }

    override fun w0(first: SimpleTypeMarker, second: SimpleTypeMarker) = ClassicTypeSystemFunctions.identicalArguments(first, second)

    override fun x(type: KotlinTypeMarker): Int {
        return ClassicTypeSystemFunctions.argumentsCount(type)
    }

    override fun y(typeConstructor: TypeConstructorMarker): Int {
        return ClassicTypeSystemFunctions.parametersCount(typeConstructor)
    }

    override fun z(typeConstructor: TypeConstructorMarker): Boolean {
        return ClassicTypeSystemFunctions.isIntegerLiteralConstructor(typeConstructor)
    }

    /**
     * Adds an entry for the given name with a fixed version string to the CopyOnWriteArraySet in
     * d, which holds each equal entry only once. It needs an instance whose d is that set, such as
     * the shared one from H0.
     */
    fun z0(name: String) {
        val sentryPackage = io.sentry.protocol.u_2(name, "7.17.0")
        @Suppress("UNCHECKED_CAST")
        (this.d as CopyOnWriteArraySet<io.sentry.protocol.u_2>).add(sentryPackage)
    }
}
