/*
 * Wraps one untyped value together with an integer kind, and implements many unrelated callback,
 * factory and visitor interfaces by casting that value to whatever each method needs. The
 * constructors decide the pairing: a Lock, a CountDownLatch, a ContentProviderClient, a
 * ByteBuffer, a DataHelper, a state flow or a descriptor renderer each end up in `value`. Each
 * method then casts `value` to its own expected type, so a caller may only invoke the methods that
 * match the value it constructed with; any other call fails with a ClassCastException. The
 * descriptor visitor methods render declarations by appending text to the StringBuilder passed as
 * `data`, delegating the details to a DescriptorRendererImpl held in `value`. The companion object
 * holds stateless helpers that adapt expression-function arguments and compare expression values.
 */
package app.holder2

import analytics.Analytics
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat
import appcontext.ContextProvider
import billing.PremiumProducts
import billing.Purchase
import boundary.BoundaryInterfaceReflection
import builtins.KotlinBuiltIns
import builtins.StandardFqNames
import callables.PeerFactory
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.vellator.instasave.view.toolbar.InsetsCollapsingToolbarLayout
import com.yandex.div.evaluable.EvaluableException
import expression.ComparisonOperator
import comparison.Greater
import expression.GreaterOrEqual
import comparison.Less
import expression.LessOrEqual
import concurrent.TaskRunner
import connection.ConnectionPoolImpl
import constructors.ObjectConstructor
import contextual.ContextHandle
import crashlytics.CrashlyticsController
import crashlytics.CrashlyticsUtils
import crashlytics.UncaughtExceptionTask
import app.settings.DataHelper
import descriptorimpl.ClassDescriptorBase
import descriptorimpl.ConstructorDescriptorImpl
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.ModuleDescriptorImpl
import descriptorimpl.PackageFragmentDescriptorImpl
import descriptorimpl.PackageViewDescriptorImpl
import descriptorimpl.PropertyAccessorDescriptorImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.PropertyGetterDescriptorImpl
import descriptorimpl.PropertySetterDescriptorImpl
import descriptorimpl.ReceiverParameterDescriptorBase
import descriptorimpl.TypeAliasDescriptorBase
import descriptorimpl.TypeParameterDescriptorBase
import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.DeclarationDescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.PackageFragmentDescriptor
import descriptors.PackageFragmentProvider
import descriptors.PackageFragmentProviders
import descriptors.PropertyAccessorDescriptor
import descriptors.TypeAliasDescriptor
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialized.DeserializedTypeAliasDescriptor
import evaluable.Evaluable
import evaluable.EvaluableType
import evaluablevalues.Color
import evaluablevalues.DateTime
import evaluablevalues.Url
import flow.MutableStateFlowImpl
import flow.StateFlows
import fonts.ContentQueryWrapper
import functions.EvaluableFunction
import imagesource.ImageSource
import java.io.File
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.Lock
import javadescriptors.LazyJavaPackageFragment
import lazyjava.LazyJavaPackageFragmentProvider
import lookup.NoLookupLocation
import modelloaders.LocalUriFetcherFactory
import modelloaders.ModelLoader
import modelloaders.ModelLoaderFactory
import modelloaders.MultiModelLoaderFactory
import modelloaders.ResourceLoader
import modelloaders.UriLoader
import names.ClassId
import names.SpecialNames
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import packagefragments.DeserializedPackageFragmentImpl
import progress.Completed
import progress.Failed
import progress.InProgress
import progress.NotStarted
import progress.ProgressState
import reflectjava.ReflectJavaClass
import reflection.ReflectionHelper
import rendering.ConstructorDelegationArgument
import rendering.DescriptorRendererImpl
import rendering.DescriptorRendererModifier
import rendering.DescriptorRendererOptionsImpl
import rendering.PropertyAccessorRenderingPolicy
import rendering.RenderTypeLambda
import resolve.DescriptorUtils
import settings.SettingsProvider
import storage.SimpleLock
import viewcompat.OnApplyWindowInsetsListener
import webmessage.WebMessageCompat
import webmessage.WebMessageListener

/**
 * `kind` only changes behaviour in createLoader and in the choice of initial value; every other
 * method depends on the runtime type of `value` alone. `value` is mutable because takeStream hands
 * its stream out once and then clears it.
 */
class PostStore private constructor(val kind: Int, var value: Any?) : WebMessageListenerBoundaryInterface,
    DeclarationDescriptorVisitor, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, ContentQueryWrapper,
    ModelLoaderFactory, LocalUriFetcherFactory, ImageSource, ClassDataFinder, ObjectConstructor<Any>, SimpleLock,
    OnApplyWindowInsetsListener {

    /**
     * The starting value comes from initialValue: kind 9 gets a CountDownLatch with one count,
     * kind 27 gets a state flow starting at NotStarted, and any other kind gets a connection pool
     * built with a minute time unit.
     */
    constructor(kind: Int) : this(kind, initialValue(kind))

    /**
     * The Boolean is never read; it only gives this overload a signature distinct from
     * constructor(kind), and the value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 1, holding the DataHelper whose preferences handlePurchases reads and writes.
     */
    constructor(dataHelper: DataHelper) : this(1, dataHelper)

    /**
     * Kind 14, holding a ContextHandle built from the given context.
     */
    constructor(context: Context) : this(14, ContextHandle(context, 0.toByte()))

    /**
     * Kind 10; the unstable client is null when no provider answers for the uri, so queryProvider
     * and close both accept a null value, and the client stays acquired until close releases it.
     */
    constructor(context: Context, uri: Uri) : this(10, context.contentResolver.acquireUnstableContentProviderClient(uri))

    /**
     * It takes the same data as the private primary constructor in reversed order, so any value
     * can be paired with any kind from outside the class.
     */
    constructor(value: Any?, kind: Int) : this(kind, value)

    /**
     * Kind 25, holding the Lock that lock and unlock forward to.
     */
    constructor(lock: Lock) : this(25, lock)

    /**
     * The limit caps the readable bytes below the array size: a 10-byte array with limit 6 leaves
     * 6 bytes remaining, so getInt16 can read at offsets 0 to 4 and returns -1 from offset 5 on.
     */
    constructor(data: ByteArray, limit: Int) : this(
        24,
        ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN).limit(limit)
    )

    /**
     * Creates an instance through the no-argument Constructor stored in `value`, and turns each
     * reflective failure into an unchecked RuntimeException that names the constructor.
     */
    override fun construct(): Any {
        val ctor = value as Constructor<*>
        return try {
            ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(ctor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // The cause is passed instead of the wrapper, so the stack trace shows the exception
            // thrown inside the constructor body itself.
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(ctor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            // An access failure is not reported with the constructor name; it gets a fixed message
            // that points to the reflection access filter and the Java version.
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * Returns null both when no client was acquired and when the remote call fails, so callers
     * must treat null as "no result" in either case.
     */
    override fun queryProvider(uri: Uri, projection: Array<out String>?, selectionArgs: Array<out String>?): Cursor? {
        val provider = value as ContentProviderClient?
        if (provider == null) {
            return null
        }
        return try {
            // The selection binds the first selection argument to the `query` column; no sort
            // order and no cancellation signal are passed.
            provider.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Releases the client acquired in the constructor; when none was acquired this does nothing.
     */
    override fun close() {
        val provider = value as ContentProviderClient?
        provider?.release()
    }

    /**
     * Delegates to the stored Lock, so each lock call needs a matching unlock on the same thread
     * under that Lock's own rules.
     */
    override fun lock() {
        (value as Lock).lock()
    }

    override fun unlock() {
        (value as Lock).unlock()
    }

    /**
     * Success, failure and cancellation all count the latch down, so a thread waiting on it wakes
     * up whatever the task's outcome. With the one-count latch from kind 9, the first callback
     * releases the waiters and any later countDown has no effect.
     */
    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    /**
     * Adapts a message that arrives through the WebView boundary interfaces into a
     * WebMessageCompat plus a reply proxy, then forwards both to the WebMessageListener held in
     * `value`.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(view: WebView, message: InvocationHandler?, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val message = BoundaryInterfaceReflection.castToSuppLibClass(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val boundaryInterfacePorts = message.ports
        // The array is sized to the incoming port count and the loop fills every slot, so no null
        // is left in it; a message without ports gives an empty array.
        val ports = arrayOfNulls<io.sentry.internal.debugmeta.c_2>(boundaryInterfacePorts.size)
        for (i in boundaryInterfacePorts.indices) {
            val boundaryInterfacePort = boundaryInterfacePorts[i]
            val port = io.sentry.internal.debugmeta.c_2(12)
            port.d = BoundaryInterfaceReflection.castToSuppLibClass(WebMessagePortBoundaryInterface::class.java, boundaryInterfacePort) as WebMessagePortBoundaryInterface
            ports[i] = port
        }

        val message2: WebMessageCompat
        // When the payload feature is available, the payload type selects the form: 0 carries a
        // string and 1 an array buffer. A message with any other type returns early and never
        // reaches the listener.
        if (WebViewFeatures.MESSAGE_PAYLOAD.isSupportedByWebView()) {
            val messagePayload = BoundaryInterfaceReflection.castToSuppLibClass(WebMessagePayloadBoundaryInterface::class.java, message.messagePayload) as WebMessagePayloadBoundaryInterface
            message2 = when (messagePayload.type) {
                0 -> WebMessageCompat(messagePayload.asString, ports)
                1 -> WebMessageCompat(messagePayload.asArrayBuffer, ports)
                else -> return
            }
        } else {
            // Without payload support only string data exists, so the message is read from `data`.
            message2 = WebMessageCompat(message.data, ports)
        }

        val boundaryReplyProxy = BoundaryInterfaceReflection.castToSuppLibClass(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
        // The factory is used only when the boundary proxy has no peer yet; otherwise the existing
        // peer is returned and cast to JsReplyProxyImpl.
        val replyProxy = boundaryReplyProxy.getOrCreatePeer(PeerFactory(boundaryReplyProxy, 3)) as JsReplyProxyImpl
        return (value as WebMessageListener).onPostMessage(view, message2, sourceOrigin, isMainFrame, replyProxy)
    }

    /**
     * Reports the single feature this listener takes part in.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    /**
     * Keeps the toolbar layout's stored insets in step with what the system delivers, and asks for
     * a new layout only when they actually change.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val toolbarLayout = value as InsetsCollapsingToolbarLayout
        // A layout that does not fit system windows stores null, so any insets it held before are
        // cleared.
        val newInsets = if (toolbarLayout.getFitsSystemWindows()) insets else null
        // Without this comparison every insets dispatch would trigger requestLayout, even when it
        // repeats the same insets.
        if (!Objects.equals(toolbarLayout.lastInsets, newInsets)) {
            toolbarLayout.lastInsets = newInsets
            toolbarLayout.requestLayout()
        }
        // The system window insets are consumed here, so views below this one do not apply them a
        // second time.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Kind 16 holds Resources and builds a ResourceLoader on top of a Uri-to-ParcelFileDescriptor
     * loader obtained from the factory. Every other kind returns a UriLoader that uses this object
     * as its fetcher factory, which leads to createFetcher.
     */
    override fun createLoader(factory: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            16 -> {
                val uriLoader = factory.build(Uri::class.java, ParcelFileDescriptor::class.java)
                ResourceLoader(value as Resources, uriLoader)
            }
            else -> UriLoader(this)
        }
    }

    /**
     * Needs a ContentResolver in `value`; each call builds a new fetcher for the given uri.
     */
    override fun createFetcher(model: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, model, 0)
    }

    /**
     * Searches the package fragments of the class's package in order and returns the first class
     * data found. Fragments that are not deserialized ones are skipped, and null means no fragment
     * knows the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val packageFqName = classId.getPackageFqName()
        for (fragment in PackageFragmentProviders.packageFragments(value as PackageFragmentProvider, packageFqName)) {
            if (fragment is DeserializedPackageFragmentImpl) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * Nested classes are resolved from the outside in. For A.B.C, the call recurses to A, looks up
     * B in A's inner-classes scope and then C in B's scope, so a miss at any level yields null.
     */
    fun resolveClass(javaClass: ReflectJavaClass): ClassDescriptor? {
        val fqName = javaClass.getFqName()
        val declaringClass = javaClass.klass.declaringClass
        val outerClass = if (declaringClass != null) ReflectJavaClass(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val scope = outerDescriptor?.getUnsubstitutedInnerClassesScope()
            val classifier = scope?.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER)
            // A classifier that is not a class descriptor, such as a type alias, also gives null
            // here.
            return classifier as? ClassDescriptor
        }
        // For a top-level class the parent of its fully qualified name is the package, so for
        // p.q.Foo the package p.q is queried.
        val parent = fqName.parent()
        // Only the first fragment of the package is examined; an empty list gives null.
        val packageFragment = (value as LazyJavaPackageFragmentProvider).getPackageFragments(parent).firstOrNull() as LazyJavaPackageFragment?
        return packageFragment?.scope?.javaScope?.findClassifierByJavaClass(javaClass.getName(), javaClass)
    }

    /**
     * Merges a progress update into the shared flow with a compare-and-set loop, retrying when
     * another thread changed the state between the read and the write. NotStarted and Failed take
     * any update, and Completed keeps its state. InProgress only moves forward: at 0.4, an update
     * of 0.3 leaves 0.4 in place while 0.6 replaces it.
     */
    fun updateState(newState: ProgressState) {
        val flow = value as MutableStateFlowImpl
        do {
            val current = flow.value as ProgressState
            val next = when {
                current is Failed || current == NotStarted -> newState
                current is InProgress -> if (newState.progress <= current.progress) current else newState
                current is Completed -> current
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!flow.compareAndSet(current, next))
    }

    /**
     * Reads the current state without changing it.
     */
    fun currentState(): ProgressState {
        return (value as MutableStateFlowImpl).value as ProgressState
    }

    /**
     * Evaluates with this object as the evaluator. An EvaluableException propagates unchanged,
     * while any other exception is wrapped in one that keeps it as the cause and uses its message,
     * or an empty message when it has none.
     */
    fun evaluate(expr: Evaluable): Any? {
        try {
            return expr.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e: Exception) {
            throw EvaluableException(e.message ?: "", e)
        }
    }

    // Reads a 16-bit value at the offset, or -1 when fewer than two bytes remain there.
    fun getInt16(offset: Int): Short {
        val buffer = value as ByteBuffer
        // `remaining()` counts from the buffer position, while getShort reads at the absolute
        // index `offset`. The two agree because the buffer built by the constructor starts at
        // position 0 and nothing here moves it.
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else (-1).toShort()
    }

    /**
     * Hands the stream over exactly once: `value` is cleared, so a second call returns null, and
     * closing the stream becomes the caller's job.
     */
    fun takeStream(): InputStream? {
        val stream = value as InputStream?
        value = null
        return stream
    }

    /**
     * For each purchase it may mark premium as bought and clear local caches, and then log an
     * analytics event; the purchases are handled one after another in list order.
     */
    fun handlePurchases(purchases: ArrayList<Purchase>) {
        for (purchase in purchases) {
            val productId = purchase.productId
            val isPremiumProduct = PremiumProducts.productIds.contains(productId)
            val dataHelper = value as DataHelper
            // A purchase counts as premium when its product id is in the known premium set or when
            // PremiumProducts.isPremium accepts it.
            if (isPremiumProduct || PremiumProducts.isPremium(purchase)) {
                // Records the premium flag before deleting the app cache, the `app_pccache`
                // directory under the data dir and the `al` directory under the files dir.
                dataHelper.preferences.put(true, "KEY_PREMIUM_BOUGHT_EARLIER")
                val cacheDir = ContextProvider.appContext().cacheDir
                cacheDir.deleteRecursively()
                val context = ContextProvider.appContext()
                File(context.applicationInfo.dataDir, "app_pccache").deleteRecursively()
                File(context.filesDir, "al").deleteRecursively()
            }
            // Events are logged only when the welcome screen preference is off; the preference
            // defaults to on when it was never set.
            if (!dataHelper.preferences.getBoolean("KEY_WELCOME_SCREEN_ENABLED", true)) {
                val triedForFree = dataHelper.preferences.getBoolean("KEY_TRIED_PREMIUM_FOR_FREE_BEFORE", false)
                if (Analytics.enabled) {
                    // The event name depends on whether the user tried premium for free before,
                    // with false as the default.
                    val event = if (triedForFree) "buy_product_after_free_trial_premium" else "buy_product"
                    val bundle: Bundle = androidx.datastore.preferences.protobuf.M_2.g("item_id", productId)
                    Analytics.tracker.logEvent(event, bundle)
                }
            }
        }
    }

    /**
     * Hands a crash to the Crashlytics controller and blocks the crashing thread until the
     * background task that processes it has finished.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, ex: Throwable) {
        val controller = value as CrashlyticsController
        // Synchronizing on the controller makes crashes that arrive on several threads at once get
        // handled one at a time.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            // The timestamp is taken here, before the task is queued, and handed to the task.
            val timestamp = System.currentTimeMillis()
            val task: Task<*> = controller.backgroundWorker.submitTask(
                UncaughtExceptionTask(controller, timestamp, ex, thread, settingsProvider)
            )
            try {
                // Waits for the task even on the main thread, so the process does not go on before
                // the crash has been processed.
                CrashlyticsUtils.awaitEvenIfOnMainThread(task)
            } catch (e: TimeoutException) {
                // A timeout or other failure is only logged; the method still returns normally to
                // its caller.
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Builds a function signature: modifiers and the `fun` keyword first, then the name and
     * parameters, then the return type and where-clause. Inside a placeholder annotation the first
     * part is skipped entirely, and the output starts at the name.
     */
    fun renderFunction(descriptor: FunctionDescriptor, builder: StringBuilder) {
        with (value as DescriptorRendererImpl) {
            val isInsidePlaceholderAnnotation = isInsidePlaceholderAnnotation()
            if (!isInsidePlaceholderAnnotation) {
                val startFromDeclarationKeyword =
                    options.startFromDeclarationKeyword.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[5]) as Boolean
                // With startFromDeclarationKeyword set, annotations, visibility and all modifiers
                // are left out, but `fun`, the type parameters and the receiver are still written.
                if (!startFromDeclarationKeyword) {
                    renderAnnotations(builder, descriptor, null)

                    val contextReceivers = descriptor.getContextReceiverParameters()
                    renderContextReceivers(builder, contextReceivers)

                    renderVisibility(descriptor.getVisibility(), builder)

                    renderModalityForCallable(descriptor, builder)

                    // renderMemberModifiers runs only when additional modifiers are enabled, and
                    // the same option also gates tailrec, inline, infix and operator below.
                    if (options.includeAdditionalModifiers.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[43]) as Boolean) renderMemberModifiers(descriptor, builder)

                    renderOverride(descriptor, builder)

                    if (options.includeAdditionalModifiers.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[43]) as Boolean) {
                        // Operator and infix are only rendered when no overridden function already carries them.
                        val operator: Boolean = if (descriptor.isOperator()) {
                            var result = true
                            val descriptors = descriptor.getOverriddenDescriptors()
                            if (descriptors.isNotEmpty()) {
                                for (overridden in descriptors) {
                                    if (overridden.isOperator()) {
                                        // When an overridden function is already an operator,
                                        // `operator` is written only if alwaysRenderModifiers is
                                        // set. For example, an override of an operator `plus`
                                        // prints no `operator` by default.
                                        result = options.alwaysRenderModifiers.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[39]) as Boolean
                                        break
                                    }
                                }
                            }
                            result
                        } else false
                        val isInfix: Boolean = if (descriptor.isInfix()) {
                            var result = true
                            val descriptors = descriptor.getOverriddenDescriptors()
                            if (descriptors.isNotEmpty()) {
                                for (overridden in descriptors) {
                                    if (overridden.isInfix()) {
                                        result = options.alwaysRenderModifiers.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[39]) as Boolean
                                        break
                                    }
                                }
                            }
                            result
                        } else false
                        renderModifier(
                            builder,
                            descriptor.isTailrec(),
                            "tailrec"
                        )
                        renderModifier(builder, descriptor.isSuspend(), "suspend")
                        renderModifier(builder, descriptor.isInline(), "inline")
                        renderModifier(builder, isInfix, "infix")
                        renderModifier(builder, operator, "operator")
                    } else {
                        // With additional modifiers disabled, `suspend` is still written because
                        // it is part of the function's type.
                        renderModifier(builder, descriptor.isSuspend(), "suspend")
                    }
                    renderMemberKind(descriptor, builder)

                    // Verbose mode adds inline markers for functions that are hidden from normal
                    // resolution.
                    if (isVerbose()) {
                        if (descriptor.isHiddenToOvercomeSignatureClash()) {
                            builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                        }
                        if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                            builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                        }
                    }
                }

                builder.append(renderKeyword("fun"))
                builder.append(" ")

                renderTypeParameters(descriptor.typeParameters, builder, true)
                renderReceiver(descriptor, builder)
            }
        }

        (value as DescriptorRendererImpl).renderName(descriptor, builder, true)
        // The name, value parameters and the receiver that follows the name are written even
        // inside a placeholder annotation.
        with (value as DescriptorRendererImpl) {
            val valueParameters = descriptor.getValueParameters()
            renderValueParameters(
                valueParameters,
                descriptor.hasSynthesizedParameterNames(),
                builder
            )
            renderReceiverAfterName(descriptor, builder)
        }

        with (value as DescriptorRendererImpl) {
            val returnType = descriptor.returnType
            // withoutReturnType drops the return type completely. Otherwise, when unitReturnType
            // is off, a known Unit return type is omitted: `fun f(): Unit` prints as `fun f()` but
            // `fun g(): Int` keeps `: Int`.
            if (!(options.withoutReturnType.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[10]) as Boolean)) {
                if (!(options.unitReturnType.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[9]) as Boolean) && returnType != null) {
                    if (!KotlinBuiltIns.isConstructedFromGivenClass(returnType, StandardFqNames.unit)) {
                        builder.append(": ")
                        builder.append(renderType(returnType))
                    }
                } else {
                    // Reached when unitReturnType is on or the return type is unknown; a null type
                    // prints as `[NULL]` instead of being skipped.
                    builder.append(": ")
                    builder.append(
                        if (returnType == null) "[NULL]"
                        else renderType(returnType)
                    )
                }
            }
            // The where-clause comes last, after the return type.
            renderWhereSuffix(
                builder,
                descriptor.typeParameters
            )
        }
    }

    /**
     * How an accessor is printed depends on the ordinal of the rendering policy option. Ordinal 0
     * writes the modifiers, then for example "getter for ", then the whole property; ordinal 1
     * renders the accessor as a function; any other ordinal writes nothing.
     */
    fun renderAccessor(descriptor: PropertyAccessorDescriptor, builder: StringBuilder, kind: String) {
        val renderer = value as DescriptorRendererImpl
        val options = renderer.options
        val ordinal = (options.propertyAccessorRenderingPolicy.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[32]) as PropertyAccessorRenderingPolicy).ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                renderFunction(descriptor, builder)
            }
        } else {
            renderer.renderMemberModifiers(descriptor, builder)
            builder.append(kind + " for ")
            // The cast requires a PropertyAccessorDescriptorImpl; any other accessor
            // implementation fails here.
            val property = (descriptor as PropertyAccessorDescriptorImpl).getCorrespondingProperty()
            DescriptorRendererImpl.renderProperty(renderer, property, builder)
        }
    }

    /**
     * Each visitor writes into the StringBuilder passed as `data` and returns Unit, so callers
     * read the result from the builder and not from the return value.
     */
    override fun visitModuleDeclaration(descriptor: ModuleDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        (value as DescriptorRendererImpl).renderName(descriptor, builder, true)
        return Unit
    }

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        DescriptorRendererImpl.renderProperty(value as DescriptorRendererImpl, descriptor, builder)
        return Unit
    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = value as DescriptorRendererImpl
        renderer.renderPackageHeader(descriptor.fqName, "package", builder)
        // The module is appended only in debug mode, as " in context of " followed by the module
        // name.
        if (renderer.options.getDebugMode()) {
            val contextBuilder = builder.append(" in context of ")
            renderer.renderName(descriptor.module, contextBuilder, false)
        }
        return Unit
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        (value as DescriptorRendererImpl).renderValueParameter(descriptor, true, builder, true)
        return Unit
    }

    /**
     * Writes a constructor declaration. Visibility is rendered unless the class is sealed and
     * renderDefaultVisibility is off.
     */
    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = value as DescriptorRendererImpl
        renderer.renderAnnotations(builder, descriptor, null)
        val options = renderer.options
        val visibilityRendered =
            if ((options.renderDefaultVisibility.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[13]) as Boolean)
                || descriptor.getConstructedClass().getModality() != Modality.SEALED
            ) {
                renderer.renderVisibility(descriptor.getVisibility(), builder)
            } else {
                false
            }
        renderer.renderMemberKind(descriptor, builder)
        val renderConstructorKeyword = options.renderConstructorKeyword.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[40]) as Boolean
        val isPrimary = descriptor.isPrimary
        // The `constructor` keyword is required whenever a visibility modifier was written, and it
        // is also written for secondary constructors or when the option asks for it. An unmodified
        // primary constructor therefore prints as just its parameter list.
        val keywordRendered = renderConstructorKeyword || !isPrimary || visibilityRendered
        if (keywordRendered) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val owner = descriptor.getContainingDeclaration()
        // With secondaryConstructorsAsPrimary set, the class name and type parameters come first,
        // so the constructor reads like a class header.
        if (options.secondaryConstructorsAsPrimary.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[25]) as Boolean) {
            if (keywordRendered) {
                builder.append(" ")
            }
            renderer.renderName(owner, builder, true)
            renderer.renderTypeParameters(descriptor.getTypeParameters(), builder, false)
        }
        renderer.renderValueParameters(descriptor.getValueParameters(), descriptor.hasSynthesizedParameterNames(), builder)
        // Secondary constructors get a delegation clause built from the primary constructor's
        // parameters that have no default and are not varargs. For a primary `(a: Int, b: Int = 0,
        // vararg c: String)` only `a` goes to the transform; if every parameter has a default, no
        // clause is written.
        if ((options.renderConstructorDelegation.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[15]) as Boolean) && !isPrimary) {
            val primaryConstructor = owner.getUnsubstitutedPrimaryConstructor()
            if (primaryConstructor != null) {
                val parametersWithoutDefault = (primaryConstructor as FunctionDescriptorImpl).getValueParameters().filter {
                    val parameter = (it as ValueParameterDescriptorImpl)
                    !parameter.declaresDefaultValue() && parameter.varargElementType == null
                }
                if (parametersWithoutDefault.isNotEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(parametersWithoutDefault.joinToString(", ", "(", ")", transform = ConstructorDelegationArgument.INSTANCE))
                }
            }
        }
        // The where-clause is added only in the class-header form, because only that form printed
        // the type parameters.
        if (options.secondaryConstructorsAsPrimary.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[25]) as Boolean) {
            renderer.renderWhereSuffix(builder, descriptor.getTypeParameters())
        }
        return Unit
    }

    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any? {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = value as DescriptorRendererImpl
        // A package fragment is labelled `package-fragment`, and debug mode appends the
        // declaration that contains it after " in ".
        renderer.renderPackageHeader(descriptor.fqName, "package-fragment", builder)
        if (renderer.options.getDebugMode()) {
            val contextBuilder = builder.append(" in ")
            renderer.renderName(descriptor.getContainingDeclaration(), contextBuilder, false)
        }
        return Unit
    }

    /**
     * Writes a class header: annotations, modifiers and keyword, then the name, type parameters,
     * the primary constructor and supertypes. Inside a placeholder annotation the annotations,
     * modifiers and keyword are skipped.
     */
    override fun visitClassDescriptor(descriptor: ClassDescriptorBase, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = value as DescriptorRendererImpl
        val isEnumEntry = descriptor.getKind() == ClassKind.ENUM_ENTRY
        if (!renderer.isInsidePlaceholderAnnotation()) {
            renderer.renderAnnotations(builder, descriptor, null)
            renderer.renderContextReceivers(builder, descriptor.getContextReceivers())
            // Enum entries never show a visibility modifier.
            if (!isEnumEntry) {
                renderer.renderVisibility(descriptor.getVisibility(), builder)
            }
            // Modality is skipped where it is implicit: abstract on an interface and final on an
            // object or other singleton kind.
            if ((descriptor.getKind() != ClassKind.INTERFACE || descriptor.getModality() != Modality.ABSTRACT)
                && (!descriptor.getKind().isSingleton() || descriptor.getModality() != Modality.FINAL)
            ) {
                renderer.renderModality(descriptor.getModality(), builder, DescriptorRendererImpl.implicitModality(descriptor))
            }
            renderer.renderMemberModifiers(descriptor, builder)
            renderer.renderModifier(builder, renderer.getModifiers().contains(DescriptorRendererModifier.INNER) && descriptor.isInner(), "inner")
            renderer.renderModifier(builder, renderer.getModifiers().contains(DescriptorRendererModifier.DATA) && descriptor.isData(), "data")
            renderer.renderModifier(builder, renderer.getModifiers().contains(DescriptorRendererModifier.INLINE) && descriptor.isInline(), "inline")
            renderer.renderModifier(builder, renderer.getModifiers().contains(DescriptorRendererModifier.VALUE) && descriptor.isValue(), "value")
            renderer.renderModifier(builder, renderer.getModifiers().contains(DescriptorRendererModifier.FUN) && descriptor.isFun(), "fun")
            val keyword = if (descriptor is TypeAliasDescriptor) {
                "typealias"
            } else if (descriptor.isCompanionObject()) {
                "companion object"
            } else {
                // The ordinals are mapped in declaration order, from class through object; an
                // unlisted kind throws.
                when (descriptor.getKind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        // Companion objects are named differently. Optionally the renderer writes "of Outer"; the
        // object's own name is added only in verbose mode or when it is not the default companion
        // name.
        val isCompanionObject = DescriptorUtils.isCompanionObject(descriptor)
        val options = renderer.options
        if (!isCompanionObject) {
            if (!renderer.isInsidePlaceholderAnnotation()) {
                DescriptorRendererImpl.renderSpaceIfNeeded(builder)
            }
            renderer.renderName(descriptor, builder, true)
        } else {
            if (options.renderCompanionObjectName.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[31]) as Boolean) {
                if (renderer.isInsidePlaceholderAnnotation()) {
                    // Inside a placeholder annotation the keyword was not written above, so it is
                    // added here before the owner's name.
                    builder.append("companion object")
                }
                DescriptorRendererImpl.renderSpaceIfNeeded(builder)
                val container = descriptor.getContainingDeclaration()
                if (container != null) {
                    builder.append("of ")
                    builder.append(renderer.renderSimpleName(container.getName(), false))
                }
            }
            if (renderer.isVerbose() || descriptor.getName() != SpecialNames.DEFAULT_NAME_FOR_COMPANION_OBJECT) {
                if (!renderer.isInsidePlaceholderAnnotation()) {
                    DescriptorRendererImpl.renderSpaceIfNeeded(builder)
                }
                builder.append(renderer.renderSimpleName(descriptor.getName(), true))
            }
        }
        // Enum entries skip type parameters, the constructor and supertypes, and the output ends
        // after the name.
        if (!isEnumEntry) {
            val typeParameters = descriptor.getDeclaredTypeParameters()
            renderer.renderTypeParameters(typeParameters, builder, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            if (!descriptor.getKind().isSingleton()) {
                // The primary constructor is printed inline only for non-singleton classes when
                // classWithPrimaryConstructor is set.
                if (options.classWithPrimaryConstructor.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[7]) as Boolean) {
                    val primaryConstructor = descriptor.getUnsubstitutedPrimaryConstructor()
                    if (primaryConstructor != null) {
                        builder.append(" ")
                        renderer.renderAnnotations(builder, primaryConstructor, null)
                        val constructorImpl = primaryConstructor as FunctionDescriptorImpl
                        renderer.renderVisibility(constructorImpl.getVisibility(), builder)
                        builder.append(renderer.renderKeyword("constructor"))
                        renderer.renderValueParameters(constructorImpl.getValueParameters(), primaryConstructor.hasSynthesizedParameterNames(), builder)
                    }
                }
            }
            // Supertypes are skipped when the option asks for it and for the Nothing type.
            if (!(options.withoutSuperTypes.getValue(options, DescriptorRendererOptionsImpl.PROPERTIES[22]) as Boolean)
                && !KotlinBuiltIns.isNothing(descriptor.getDefaultType())
            ) {
                val supertypes = descriptor.getTypeConstructor().getSupertypes()
                // A lone Any or Any? supertype is left out: `class Foo` with only Any prints no `:
                // Any`, while `class Foo : Bar, Baz` prints `: Bar, Baz`.
                if (!supertypes.isEmpty()
                    && (supertypes.size != 1 || !KotlinBuiltIns.isAnyOrNullableAny(supertypes.iterator().next()))
                ) {
                    DescriptorRendererImpl.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ", transform = RenderTypeLambda(renderer, 1))
                }
            }
            renderer.renderWhereSuffix(builder, typeParameters)
        }
        return Unit
    }

    /**
     * Writes `typealias Name<T> = Underlying`, with annotations, visibility and modifiers in
     * front.
     */
    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptorBase, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = value as DescriptorRendererImpl
        renderer.renderAnnotations(builder, descriptor, null)
        renderer.renderVisibility(descriptor.visibilityImpl, builder)
        renderer.renderMemberModifiers(descriptor, builder)
        builder.append(renderer.renderKeyword("typealias"))
        builder.append(" ")
        renderer.renderName(descriptor, builder, true)
        renderer.renderTypeParameters(descriptor.getDeclaredTypeParameters(), builder, false)
        renderer.renderCapturedTypeParameters(descriptor, builder)
        // The underlying type is read through a cast, so only deserialized type aliases can be
        // rendered here.
        builder.append(" = ").append(renderer.renderType((descriptor as DeserializedTypeAliasDescriptor).getUnderlyingType()))
        return Unit
    }

    /**
     * A receiver parameter prints as its name alone.
     */
    override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDescriptorBase, data: Any?): Any? {
        val builder = data as StringBuilder
        builder.append(descriptor.getName())
        return Unit
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptorBase, data: Any?): Any? {
        val builder = data as StringBuilder
        (value as DescriptorRendererImpl).renderTypeParameter(descriptor, builder, true)
        return Unit
    }

    /**
     * Setters and getters share renderAccessor; only the label passed in differs.
     */
    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptorImpl, data: Any?): Any? {
        renderAccessor(descriptor, data as StringBuilder, "setter")
        return Unit
    }

    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptorImpl, data: Any?): Any? {
        renderAccessor(descriptor, data as StringBuilder, "getter")
        return Unit
    }

    companion object {
        /**
         * Supplies the value for constructor(kind); kinds 9 and 27 have their own values, and
         * every other kind falls through to a connection pool.
         */
        private fun initialValue(kind: Int): Any = when (kind) {
            9 -> CountDownLatch(1)
            27 -> StateFlows.create(NotStarted)
            else -> ConnectionPoolImpl(TaskRunner.INSTANCE, TimeUnit.MINUTES)
        }

        // Whole-number arguments become doubles where the function expects a number.
        @JvmStatic
        fun convertValues(function: EvaluableFunction, values: ArrayList<*>): ArrayList<Any?> {
            // Argument positions past the declared list reuse the last declared type, so variadic
            // functions work. With declared (STRING, NUMBER) and values ("a", 1L, 2L), indices 0,
            // 1 and 2 map to declared 0, 1 and 1, giving ("a", 1.0, 2.0).
            val declaredArgs = function.getDeclaredArgs()
            return values.mapIndexedTo(ArrayList<Any?>(values.size)) { index, value ->
                val expectedType = declaredArgs[index.coerceAtMost(declaredArgs.lastIndex)].type
                // The type is taken from the value's runtime class; a null or a class outside this
                // list throws an EvaluableException.
                val actualType = when (value) {
                    is Long -> EvaluableType.INTEGER
                    is Double -> EvaluableType.NUMBER
                    is Boolean -> EvaluableType.BOOLEAN
                    is String -> EvaluableType.STRING
                    is DateTime -> EvaluableType.DATETIME
                    is Color -> EvaluableType.COLOR
                    is Url -> EvaluableType.URL
                    is JSONObject -> EvaluableType.DICT
                    is JSONArray -> EvaluableType.ARRAY
                    null -> throw EvaluableException("Unable to find type for null", null)
                    else -> throw EvaluableException("Unable to find type for " + value.javaClass.name, null)
                }
                // Only Long values are changed, and only into a Double where NUMBER is expected. A
                // Long under a STRING parameter, or a Double under INTEGER, passes through
                // unchanged.
                if (expectedType != actualType && value is Long) {
                    when (expectedType) {
                        EvaluableType.NUMBER -> value.toDouble()
                        else -> value
                    }
                } else {
                    value
                }
            }
        }

        /**
         * Compares through compareTo, so both operands must be comparable with each other, for
         * example two Longs or two Strings; an operator outside the four listed throws.
         */
        @JvmStatic
        fun compareValues(operator: ComparisonOperator, left: Comparable<Any>, right: Comparable<Any>): Boolean {
            return when (operator) {
                is Less -> left < right
                is LessOrEqual -> left <= right
                is GreaterOrEqual -> left >= right
                is Greater -> left > right
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
