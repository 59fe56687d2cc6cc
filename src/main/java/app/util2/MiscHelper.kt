/*
 * Acts as a general-purpose holder of four untyped slots, shared by several unrelated jobs:
 * network status reporting, keystore-backed AES-GCM string encryption, a named view-factory
 * registry, metadata argument collection, serialized task chaining, a SystemIdInfo table lookup,
 * image loading and view-pager accessibility actions. Each constructor puts different objects in
 * the slots, and each group of methods casts the slots to the types its own constructor stored. A
 * method called on an instance built by a different constructor fails with a ClassCastException or
 * NullPointerException. For encryption, the mode-4 constructor must run first, then initKeyStore,
 * before encryptString or decryptString.
 */
package app.util2

import accessibility.AccessibilityAction
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Pair
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.p1_2
import androidx.core.widget.k_2
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import annotations.AnnotationDescriptor
import callbacks.ImageCallbackFactory
import collectionutil.ListUtils
import collections.KeyedMap
import collections.LongKeyMap
import collections.SimpleMap
import com.bumptech.glide.b_2
import com.bumptech.glide.c_2
import com.google.android.gms.tasks.Task
import com.vellator.instasave.databinding.SnackbarErrorBinding
import commands.PageCommand
import common.SharedUtils
import compat.ViewPagerActions
import constants.AnnotationConstant
import constants.MetadataEntry
import constants.MetadataEnumEntry
import constants.MetadataValue
import constants.MetadataValueHolder
import constants.MetadataWrapper
import database.SqlDatabase
import database.SqlQuery
import dbutil.CursorUtils
import descriptors.ClassDescriptor
import descriptors.ClassLookup
import descriptors.ClassRequest
import descriptors.ModuleDescriptor
import descriptors.SourceElement
import divmodel.AnimationCurve
import app.download.dao.ImageBinding
import divmodel.ImageBlendMode
import elements.DivElement
import elements.ElementContext
import encryption.MiscEncryptor
import errors.ImageScope
import expressions.ExpressionResolver
import flush.Flusher
import image.ImageCallback
import image.ImageViewAction
import io.sentry.IConnectionStatusProvider
import io.sentry.IConnectionStatusProvider.ConnectionStatus
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.a_2
import io.sentry.android.core.z_2
import listeners.SnackbarClickListener
import logging.DebugLog
import lookup.SourceLookup
import metadata.PropertyAccessor
import names.ClassId
import names.MetadataName
import observers.OwnerLifecycleObserver
import params.TypedDescriptor
import pools.ObjectPool
import setters.ViewSetter
import shared.ArgumentVisitor
import shared.PoolProfiler
import state.DefaultState
import state.StateFactory
import storage.BaseStorageManager
import storage.ClassResolver
import storage.StorageManager
import tasks.CallableContinuation
import ui.showSnackBar
import viewcache.ViewCache
import viewpool.ViewCallbackRegistry
import viewpool.ViewCreator
import viewpool.ViewFactory
import viewpool.ViewFactoryProvider
import views.ImageView
import visitors.AnnotationVisitor
import visitors.ArrayVisitor
import widgets.ColorView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.NoSuchElementException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The three interfaces are all served by the same four slots, so only the methods that match the
 * constructor used will work on a given instance.
 */
class MiscHelper : ViewCallbackRegistry, IConnectionStatusProvider, ArrayVisitor {

    /**
     * All four slots are nullable and untyped. Their roles are fixed by the constructor, and
     * initKeyStore and isDuplicate overwrite some of them later.
     */
    @JvmField
    var firstRef: Any? = null
    @JvmField
    var secondRef: Any? = null
    @JvmField
    var thirdRef: Any? = null
    @JvmField
    var fourthRef: Any? = null

    /**
     * Leaves every slot null. On such an instance, isDuplicate works, and encryptString and
     * decryptString return null.
     */
    constructor()

    /**
     * Only modes 4, 5 and 9 get their own layout. Every other value, including 0 or a negative
     * number, falls through to the pool/map/list/set layout.
     */
    constructor(mode: Int) {
        when (mode) {
            // Mode 4 only prepares a key spec in fourthRef and clears firstRef. initKeyStore reads
            // this spec and later fills the other slots. Randomized encryption is switched off so
            // that encryptString can supply its own IV to the cipher.
            4 -> {
                this.firstRef = null
                DebugLog.log("%s : create specs", "KeyGeneratorSpecCreator")
                this.fourthRef = KeyGenParameterSpec.Builder("dtx_ignite_service_storage", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build()
            }
            // Mode 5 fills all four slots with empty maps of different key kinds.
            5 -> {
                this.firstRef = KeyedMap<Any, Any>()
                this.secondRef = SparseArray<Any>()
                this.thirdRef = LongKeyMap<Any>()
                this.fourthRef = KeyedMap<Any, Any>()
            }
            // The three factory states are created before firstRef receives the shared default
            // instance.
            9 -> {
                val initial = DefaultState.instance
                this.secondRef = StateFactory.create()
                this.thirdRef = StateFactory.create()
                this.fourthRef = StateFactory.create()
                this.firstRef = initial
            }
            else -> {
                // In this layout secondRef is a SimpleMap, which is the adjacency map that
                // topologicalVisit reads.
                this.firstRef = ObjectPool<Any>(10)
                this.secondRef = SimpleMap<Any, Any>()
                this.thirdRef = ArrayList<Any>()
                this.fourthRef = HashSet<Any>()
            }
        }
    }

    /**
     * Builds two functions that wrap ClassLookup around this helper, using mode 1 for thirdRef and
     * mode 0 for fourthRef. resolveClass calls the fourthRef one. The cast fails for any
     * StorageManager that is not a BaseStorageManager.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        this.firstRef = storageManager
        this.secondRef = module
        val lookup = ClassLookup(this, 1)
        val manager = storageManager as BaseStorageManager
        this.thirdRef = manager.createMemoizedFunction(lookup)
        this.fourthRef = manager.createMemoizedFunction(ClassLookup(this, 0))
    }

    /**
     * Stores the three view objects. fourthRef stays null.
     */
    constructor(context: Context, view: View, viewGroup: ViewGroup) {
        this.firstRef = context
        this.secondRef = view
        this.thirdRef = viewGroup
    }

    /**
     * Keeps the application context when one exists and falls back to the given context otherwise.
     * fourthRef maps each observer to its network callback adapter: f fills it and c drains it.
     */
    constructor(context: Context, loggerDelegate: ILogger, callbackHolder: z_2) {
        this.firstRef = context.applicationContext ?: context
        this.secondRef = loggerDelegate
        this.thirdRef = callbackHolder
        this.fourthRef = HashMap<Any, Any>()
    }

    /**
     * Inflates the error snackbar layout and shows it over topView with a duration of 10000. The
     * short text row is hidden when shortText is null. The yes button listener is built with kind
     * 0 and the root listener with kind 1. Both listeners receive this helper, whose second and
     * third slots hold onYes and onNo, and the shown snackbar goes into fourthRef last.
     */
    constructor(
        topView: View,
        shortText: String?,
        fullText: String?,
        yesText: String?,
        onYes: () -> Unit,
        onNo: () -> Unit,
    ) {
        this.firstRef = topView
        this.secondRef = onYes
        this.thirdRef = onNo

        val binding = SnackbarErrorBinding.inflate(LayoutInflater.from(topView.context), null, false)
        val snack = binding.aRoot.showSnackBar(topView, 10000)

        binding.dShort.run {
            text = shortText
            visibility = if (shortText == null) View.GONE else View.VISIBLE
        }

        binding.cText.text = fullText

        binding.bYes.run {
            text = yesText
            setOnClickListener(SnackbarClickListener(snack, this@MiscHelper, 0))
        }

        binding.aRoot.setOnClickListener(SnackbarClickListener(snack, this, 1))

        this.fourthRef = snack
    }

    /**
     * Only firstRef is set. copy() uses this constructor to share the same closeable.
     */
    constructor(closeable: Closeable) {
        this.firstRef = closeable
    }

    /**
     * Gives direct control over the layout. For example, submit expects an ExecutorService, a Task
     * and a lock object in the first three slots, and registerFactory expects a profiler, a cache,
     * a creator and a KeyedMap.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.firstRef = first
        this.secondRef = second
        this.thirdRef = third
        this.fourthRef = fourth
    }

    /**
     * Chains callables one after another. Each new task continues from the current tail Task in
     * secondRef on the executor in firstRef, and the tail is then replaced by a continuation of
     * that task. If submit(A) is followed by submit(B), B starts only after A's chain step
     * completes. The lock in thirdRef keeps two threads from both chaining onto the same old tail.
     */
    fun submit(callable: Callable<*>): Task<*> = synchronized(thirdRef!!) {
        val task = (secondRef as Task<Any?>).continueWith(firstRef as ExecutorService, CallableContinuation(callable, 21))
        val continuation = io.sentry.hints.i(16)
        secondRef = task.continueWith(firstRef as ExecutorService, continuation)
        task
    }

    /**
     * Same chaining as submit, but it uses continueWithTask, so the returned task follows the Task
     * that the continuation produces rather than a plain value.
     */
    fun submitTask(callable: Callable<*>): Task<*> = synchronized(thirdRef!!) {
        val task = (secondRef as Task<Any?>).continueWithTask(firstRef as ExecutorService, CallableContinuation(callable, 21))
        val continuation = io.sentry.hints.i(16)
        secondRef = task.continueWith(firstRef as ExecutorService, continuation)
        task
    }

    /**
     * The factory is looked up while holding the map lock, but view() runs after the lock is
     * released, so building a view does not block registrations.
     */
    override fun getFactoryView(name: String): View {
        val vf = synchronized(fourthRef as KeyedMap<String, Any>) {
            val vf = (fourthRef as KeyedMap<String, Any>)[name] ?: throw NoSuchElementException("Factory is not registered")
            vf as ViewFactory
        }
        return vf.view()
    }

    /**
     * The first registration under a name wins. A later call with the same name returns without
     * replacing it or reporting anything.
     */
    override fun registerFactory(name: String, provider: ViewFactoryProvider, layoutId: Int) {
        synchronized(fourthRef as KeyedMap<String, Any>) {
            if ((fourthRef as KeyedMap<String, Any>).containsKey(name)) return
            (fourthRef as KeyedMap<String, Any>)[name] = ViewFactory(
                name,
                firstRef as PoolProfiler,
                secondRef as ViewCache,
                provider,
                thirdRef as ViewCreator,
                layoutId
            )
        }
    }

    /**
     * Throws NoSuchElementException when no factory is registered under name. Otherwise it changes
     * the factory's index while holding the map lock.
     */
    override fun setFactoryIndex(value: Int, name: String) {
        synchronized(fourthRef as KeyedMap<String, Any>) {
            val factory = (fourthRef as KeyedMap<String, Any>)[name] ?: throw NoSuchElementException("Factory is not registered")
            (factory as ViewFactory).index = value
        }
    }

    /**
     * The checks run in this order: a missing ConnectivityManager gives UNKNOWN, a failed
     * ACCESS_NETWORK_STATE check gives NO_PERMISSION, and no active network gives DISCONNECTED.
     * Any throwable from the query is logged and also gives UNKNOWN.
     */
    override fun getConnectionStatus(): ConnectionStatus {
        val context = firstRef as Context
        val logger = secondRef as ILogger
        val connectivityManager = getConnectivityManager(context, logger) ?: return ConnectionStatus.UNKNOWN

        if (!c_2.A(context, "android.permission.ACCESS_NETWORK_STATE")) {
            logger.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.")
            return ConnectionStatus.NO_PERMISSION
        }

        return try {
            val activeNetwork = connectivityManager.activeNetworkInfo
            when {
                activeNetwork == null -> {
                    logger.log(SentryLevel.INFO, "NetworkInfo is null, there's no active network.")
                    ConnectionStatus.DISCONNECTED
                }
                activeNetwork.isConnected -> ConnectionStatus.CONNECTED
                else -> ConnectionStatus.DISCONNECTED
            }
        } catch (e: Throwable) {
            logger.log(SentryLevel.WARNING, "Could not retrieve Connection Status", e)
            ConnectionStatus.UNKNOWN
        }
    }

    /**
     * Appends to the list in firstRef, which collectElements later reads.
     */
    override fun addEnumEntry(
        enumType: ClassId,
        enumValue: MetadataName
    ) {
        (firstRef as ArrayList<Any?>).add(MetadataEnumEntry(enumType, enumValue))
    }

    override fun addEntry(entry: MetadataValue) {
        (firstRef as ArrayList<Any?>).add(MetadataEntry(MetadataWrapper(entry)))
    }

    /**
     * Each constant is built with the parameter name held in thirdRef, so all elements of one
     * array share that name.
     */
    override fun addElement(
        value: Any?
    ) {
        (firstRef as ArrayList<Any?>).add(
            PropertyAccessor.createConstant(secondRef as PropertyAccessor, thirdRef as MetadataName?, value)
        )
    }

    /**
     * Does nothing when thirdRef holds no parameter name. If the parameter is found for loader.f,
     * the compacted list and the parameter's type are stored in loader.c under that name.
     * Otherwise, only for a container annotation whose parameter is named "value", the annotation
     * constants in the list are added to loader.h, and every other element is dropped.
     */
    override fun collectElements() {
        val result = firstRef as ArrayList<Any?>
        val loader = fourthRef as p1_2
        val parameter = thirdRef as MetadataName?

        parameter ?: return

        val argument = parameter.let { argument ->
            SourceLookup.find(argument, loader.f as ClassDescriptor)
        }

        if (argument != null) {
            val flags = ListUtils.compact(result)
            val projection = (argument as TypedDescriptor).type
            (loader.c as HashMap<Any, Any>)[parameter] = MetadataValueHolder(flags, projection)
        } else if ((loader.d as PropertyAccessor).isContainerAnnotation(loader.g as ClassId) && parameter.asString() == "value") {
            val values = result.filterIsInstance<AnnotationConstant>()
            (loader.h as MutableCollection<Any?>).run { values.forEach { add(it.annotation as AnnotationDescriptor) } }
        }
    }

    /**
     * The same new list is passed to loadAnnotation and to the ArgumentVisitor, so arguments
     * collected by the wrapper end up where the loaded visitor reads them. The loaded visitor is
     * both the delegate and the target.
     */
    override fun createAnnotationVisitor(
        metadataClass: ClassId
    ): AnnotationVisitor? {
        val mutableList = ArrayList<Any?>()

        val visitor =
            (secondRef as PropertyAccessor).loadAnnotation(
                metadataClass,
                SourceElement.NONE,
                mutableList
            )

        return visitor.run {
            ArgumentVisitor().apply {
                delegate = this@run
                parent = this@MiscHelper
                elements = mutableList
                target = this@run
            }
        }
    }

    /**
     * The adapter is stored under the observer before registering, which lets c find and
     * unregister it later. The result is whatever registerNetworkCallback returns.
     */
    override fun f(observer: IConnectionStatusProvider.IConnectionStatusObserver): Boolean {
        val buildInfo = thirdRef as z_2
        val networkCallbackAdapter = a_2(this, observer)
        (fourthRef as HashMap<Any, Any>)[observer] = networkCallbackAdapter
        return registerNetworkCallback(firstRef as Context, secondRef as ILogger, buildInfo, networkCallbackAdapter)
    }

    /**
     * Transports are checked in priority order: ethernet, then wifi, then cellular. A network
     * reporting both wifi and cellular returns "wifi", and one with none of the three returns
     * null. The returns inside the run blocks exit the whole method, not just the block.
     */
    override fun getConnectionType(): String? {
        val context = firstRef as Context
        val loggerDelegate = secondRef as ILogger
        val connectivityManager = getConnectivityManager(context, loggerDelegate) ?: return null

        if (!c_2.A(context, "android.permission.ACCESS_NETWORK_STATE")) {
            loggerDelegate.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.")
            return null
        }

        return try {
            val network = connectivityManager.activeNetwork ?: run {
                loggerDelegate.log(SentryLevel.INFO, "Network is null and cannot check network status")
                return null
            }
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: run {
                loggerDelegate.log(SentryLevel.INFO, "NetworkCapabilities is null and cannot check network type")
                return null
            }

            val isEthernet = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            val isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val isCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

            return when {
                isEthernet -> "ethernet"
                isWifi -> "wifi"
                isCellular -> "cellular"
                else -> {
                    null
                }
            }
        } catch (e: Throwable) {
            loggerDelegate.log(SentryLevel.ERROR, "Failed to retrieve network info", e)
            null
        }
    }

    /**
     * Removing the mapping first means a second call for the same observer finds nothing and does
     * nothing. Unregister failures are logged as warnings, not thrown.
     */
    override fun c(observer: IConnectionStatusProvider.IConnectionStatusObserver) {
        val networkCallbackAdapter = (fourthRef as HashMap<Any, ConnectivityManager.NetworkCallback>).remove(observer)
        if (networkCallbackAdapter != null) {
            val context = firstRef as Context
            val loggerDelegate = secondRef as ILogger
            getConnectivityManager(context, loggerDelegate)?.run {
                try {
                    unregisterNetworkCallback(networkCallbackAdapter)
                } catch (e: Throwable) {
                    loggerDelegate.log(SentryLevel.WARNING, "unregisterNetworkCallback failed", e)
                }
            }
        }
    }

    /**
     * Needs the key spec that the mode-4 constructor left in fourthRef. The AES key is generated
     * only the first time the alias is missing, and later calls reuse it. The checked exceptions
     * listed propagate to the caller.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class, CertificateException::class)
    fun initKeyStore() {
        DebugLog.log("%s : init", "EncryptionManager")
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null) // saving symmetric key in android keystore
        // The key is generated only if no key exists under that alias yet.
        if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
            // if you reach here, then a new SecretKey must be generated for that keyName
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(fourthRef as KeyGenParameterSpec)
            keyGenerator.generateKey()
        }

        val key: Key? = keyStore.getKey("dtx_ignite_service_storage", null)
        // If the stored key is not a SecretKey, the slots stay unchanged, so encryptString and
        // decryptString keep returning null.
        if (key is SecretKey) {
            this.firstRef = key
            this.secondRef = MiscEncryptor()
            this.thirdRef = ViewSetter(9)
        }
    }

    /**
     * secondRef maps owners to element sets, and thirdRef is the lock. The lifecycle observer in
     * fourthRef is attached only when an owner's first element arrives, so each owner gets it
     * once. Returns the set's add result for a known owner and Unit for a new one.
     */
    fun addObserver(owner: LifecycleOwner, builder: DivElement): Any? = synchronized(thirdRef!!) {
        if ((secondRef as HashMap<LifecycleOwner, MutableSet<DivElement>>).containsKey(owner)) {
            (secondRef as HashMap<LifecycleOwner, MutableSet<DivElement>>)[owner]?.add(builder)
        } else {
            (secondRef as HashMap<LifecycleOwner, MutableSet<DivElement>>)[owner] = mutableSetOf(builder)
            owner.lifecycle.a(fourthRef as OwnerLifecycleObserver)
            Unit
        }
    }

    /**
     * The preview string is null when the binding has no preview expression. The placeholder color
     * is evaluated as a number and truncated to Int, and both are handed to the loader in thirdRef
     * together with the view callbacks.
     */
    fun loadImageWithCache(
        imageView: ImageView,
        element: ElementContext,
        binding: ImageBinding,
        preview: Boolean,
        paint: ImageScope
    ) {
        val context = element.resolver
        val appLogo = binding.previewExpression?.evaluate(context) as String?
        val background = (binding.placeholderColor.evaluate(context) as Number).toInt()

        (thirdRef as k_2).o(
            imageView,
            paint, appLogo, background, preview,
            ImageViewAction(imageView, 1),
            ImageCallbackFactory(imageView, this, element, binding, context, 2)
        )
    }

    /**
     * Returns early when the URL equals the one already on the view. The preload flag is true only
     * for a view with no loaded image whose binding requires preloading. Before the new load
     * starts, the view's tag is cleared, its color filter is removed and its previous load is
     * cancelled. The new reference is stored both on the view and with the host, so the next call
     * can cancel it.
     */
    fun loadImageInto(
        imageView: ImageView,
        element: ElementContext,
        binding: ImageBinding,
        paint: ImageScope
    ) {
        val context = element.resolver
        val inlineUrl = binding.imageUrl.evaluate(context) as Uri?

        if (inlineUrl == imageView.imageUrl) return
        val useCache = !imageView.isImageLoaded() && binding.preloadRequired.evaluate(context) as Boolean

        imageView.setTag(2131362504, null)
        imageView.colorFilter = null
        imageView.loadReference?.cancel()
        loadImageWithCache(imageView, element, binding, useCache, paint)
        // The URL is recorded before the load starts, so a repeat call with the same URL stops at
        // the early return.
        imageView.imageUrl = inlineUrl
        val normalized = inlineUrl!!.toString()

        val future = (secondRef as ImageLoader).loadImage(
            normalized,
            ImageCallback(imageView, this, element, binding, context, inlineUrl, element.host)
        )

        element.host.addLoadReference(future, imageView)
        imageView.loadReference = future
    }

    /**
     * Locks on this helper and asks the flusher in secondRef for an immediate flush only while the
     * set in firstRef has pending entries.
     */
    @Synchronized
    fun flushPending() {
        if ((firstRef as LinkedHashSet<*>).isNotEmpty()) {
            (secondRef as Flusher).scheduleFlush(0)
        }
    }

    /**
     * The new helper shares the same closeable, and its other three slots stay null.
     */
    fun copy(): MiscHelper {
        return MiscHelper(firstRef as Closeable)
    }

    /**
     * Depth-first, post-order visit over the adjacency map in secondRef. visiting holds the
     * current path, and a node is added to visited only after all of its neighbours. With edges
     * a->b and b->c, visiting a gives visited = [c, b, a], so dependencies come before dependents.
     * If c->a were added, a would still be in visiting and the exception would be thrown. A node
     * with no map entry has no neighbours.
     */
    fun topologicalVisit(node: Any, visited: ArrayList<Any>, visiting: HashSet<Any>) {
        if (visited.contains(node)) return

        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        } else {
            visiting.add(node)

            val neighbors = (secondRef as SimpleMap<Any, ArrayList<Any>>).getOrDefault(node, null)
            neighbors?.forEach { neighbor ->
                topologicalVisit(neighbor, visited, visiting)
            }

            visiting.remove(node)
            visited.add(node)
        }
    }

    /**
     * Wraps the id and already-resolved classes in one request and calls the mode-0 lookup
     * function built in the storage constructor.
     */
    fun resolveClass(
        classId: ClassId,
        resolvedClasses: List<Any?>
    ): ClassDescriptor {
        val request = ClassRequest(classId, resolvedClasses)
        return (fourthRef as ClassResolver).invoke(request) as ClassDescriptor
    }

    /**
     * Parameters are bound by 1-based position. A null work spec id is bound as SQL NULL, which
     * never satisfies work_spec_id=?, so that lookup returns null. Only the first row is read. The
     * cursor and query are released in finally even when reading throws.
     */
    fun getSystemIdInfo(id: GenerationalId): SystemIdEntry? {
        val query: SqlQuery = b_2.b(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        val workSpecId = id.workSpecId
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        query.bindLong(2, id.generation.toLong())
        val database: SqlDatabase = firstRef as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = SharedUtils.query(database, query, false)
        val result: SystemIdEntry?
        try {
            val workSpecIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = CursorUtils.getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "system_id")
            result = if (cursor.moveToFirst()) {
                val storedId = if (!cursor.isNull(workSpecIdColumn)) cursor.getString(workSpecIdColumn) else null
                val generation = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                SystemIdEntry(storedId, generation, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return result
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the insert
     * back instead of committing it.
     */
    fun insertSystemIdInfo(info: SystemIdEntry) {
        val database: SqlDatabase = firstRef as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondRef as SystemIdInsertAdapter).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns true if [value] was seen before. The first two values are kept in fields,
     * later ones in a set.
     */
    fun isDuplicate(value: String): Boolean {
        val first = secondRef as String?
        if (first == null) {
            secondRef = value
            return false
        }
        if (value == first) {
            return true
        }
        val second = thirdRef as String?
        if (second == null) {
            thirdRef = value
            return false
        }
        if (value == second) {
            return true
        }
        // The set is created only when a third distinct value arrives, and it is seeded with the
        // two values already kept in fields. For "a", "b", "a", "c" the results are false, false,
        // true, false, and the set ends as {a, b, c}.
        if (fourthRef as HashSet<String>? == null) {
            val set = HashSet<String>(16)
            fourthRef = set
            set.add(secondRef as String)
            (fourthRef as HashSet<String>).add(thirdRef as String)
        }
        return !(fourthRef as HashSet<String>).add(value)
    }

    /**
     * Returns null unless initKeyStore has stored the encryptor in secondRef. Each call uses a
     * fresh 12-byte IV and a 128-bit GCM tag. The result is the pair (Base64 IV, Base64 ciphertext
     * with tag), and the IV must be kept to decrypt.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun encryptString(string: String): Pair<String, String>? {
        return (secondRef as MiscEncryptor?)?.let {
            val symmetricKey = firstRef as SecretKey
            val iv = SecureRandom().generateSeed(12)

            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, symmetricKey, GCMParameterSpec(128, iv))

            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(outputStream, cipher)
            cipherOutputStream.write(string.toByteArray(charset("UTF-8")))
            // Closing the cipher stream finishes the GCM operation and writes the tag, so it must
            // happen before the bytes are read out.
            cipherOutputStream.close()
            val byteArray = outputStream.toByteArray()
            outputStream.close()

            val iv_encoded = Base64.encodeToString(iv, Base64.DEFAULT)

            Pair(iv_encoded, Base64.encodeToString(byteArray, Base64.DEFAULT))
        }
    }

    /**
     * Returns null unless initKeyStore has set thirdRef. iv takes the raw bytes, so the Base64 IV
     * from encryptString must be decoded first, while string stays Base64-encoded. The plaintext
     * is read one byte at a time into a list and then copied into an array.
     */
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun decryptString(string: String, iv: ByteArray): String? {
        return (thirdRef as ViewSetter?)?.let {
            val symmetricKey = firstRef as SecretKey

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, symmetricKey, GCMParameterSpec(128, iv))

            val encryptedData = Base64.decode(string, Base64.DEFAULT)
            val byteArrayInputStream = ByteArrayInputStream(encryptedData)
            val cipherInputStream = CipherInputStream(byteArrayInputStream, cipher)

            val values = ArrayList<Byte>()
            var nextByte: Int
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.add(nextByte.toByte())
            }

            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values[i]
            }

            String(bytes, 0, bytes.size, charset("UTF-8"))
        }
    }

    /**
     * The four page actions are always removed first, so stale actions never remain after the
     * adapter, item count or position change. Nothing more is added when there is no adapter, no
     * items, or viewPager.t_3 is false.
     */
    fun setupViewPagerActions() {
        val viewPager = fourthRef as ViewPager2
        ViewPagerActions.remove(android.R.id.accessibilityActionPageLeft, viewPager)
        ViewPagerActions.setEnabled(0, viewPager)
        ViewPagerActions.remove(android.R.id.accessibilityActionPageRight, viewPager)
        ViewPagerActions.setEnabled(0, viewPager)
        ViewPagerActions.remove(android.R.id.accessibilityActionPageUp, viewPager)
        ViewPagerActions.setEnabled(0, viewPager)
        ViewPagerActions.remove(android.R.id.accessibilityActionPageDown, viewPager)
        ViewPagerActions.setEnabled(0, viewPager)

        val adapter = viewPager.adapter ?: return
        val itemCount = adapter.itemCount

        if (itemCount == 0 || !viewPager.t_3) return

        // In a horizontal right-to-left layout, left and right are swapped, so "forward" maps to
        // page-left.
        val isRtl = viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL && viewPager.i.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val backAction = secondRef as k_2
        val forwardAction = firstRef as PageCommand

        val (offsetActionId, currentActionId) = if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (isRtl) {
                android.R.id.accessibilityActionPageLeft to android.R.id.accessibilityActionPageRight
            } else {
                android.R.id.accessibilityActionPageRight to android.R.id.accessibilityActionPageLeft
            }
        } else {
            android.R.id.accessibilityActionPageDown to android.R.id.accessibilityActionPageUp
        }

        // With 3 items, f = 0 adds only the forward action, f = 1 adds both, and f = 2 adds only
        // the back action.
        if (viewPager.f < itemCount - 1) {
            ViewPagerActions.add(viewPager, AccessibilityAction(offsetActionId), forwardAction)
        }

        if (viewPager.f > 0) {
            ViewPagerActions.add(viewPager, AccessibilityAction(currentActionId), backAction)
        }
    }

    companion object {
        /**
         * Logs at INFO when the service is missing and returns null, leaving callers to choose
         * their fallback.
         */
        @JvmStatic
        fun getConnectivityManager(context: Context, loggerDelegate: ILogger): ConnectivityManager? {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager == null) {
                loggerDelegate.log(SentryLevel.INFO, "ConnectivityManager is null and cannot check network status")
            }
            return connectivityManager
        }

        /**
         * Helper function to register a [ConnectivityManager.NetworkCallback]. Requires `ACCESS_NETWORK_STATE`
         *
         * @param context used to access the ConnectivityManager
         * @param loggerDelegate a SentryLogger delegate
         * @param networkCallback the [ConnectivityManager.NetworkCallback] to be registered
         * @return true if registered, false if not
         */
        @JvmStatic
        fun registerNetworkCallback(context: Context, loggerDelegate: ILogger, buildInfo: z_2, networkCallback: ConnectivityManager.NetworkCallback?): Boolean {
            // The SDK check comes first, so older devices return false without touching the
            // ConnectivityManager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                loggerDelegate.log(SentryLevel.DEBUG, "NetworkCallbacks need Android N+.")
                return false
            }
            val connectivityManager = getConnectivityManager(context, loggerDelegate)

            // If connectivityManager is null, we do not register and then return false.
            if (connectivityManager == null) {
                return false
            }

            // Permission ACCESS_NETWORK_STATE is necessary.
            if (!c_2.A(context, "android.permission.ACCESS_NETWORK_STATE")) {
                loggerDelegate.log(SentryLevel.INFO, "No permission (ACCESS_NETWORK_STATE) to check network status.")
                return false
            }

            return try {
                // A null callback fails the !! inside the try, so it is logged and gives false
                // rather than an exception.
                connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
                true
            } catch (e: Throwable) {
                loggerDelegate.log(SentryLevel.WARNING, "registerDefaultNetworkCallback failed", e)
                false
            }
        }

        @JvmStatic
        fun applyAlphaBinding(
            helper: MiscHelper,
            alphaView: ImageView,
            alphaBinding: ImageBinding,
            len: ExpressionResolver,
            padending: Int
        ) {
            // Any running animation is cancelled first, so an old fade cannot overwrite the new
            // alpha.
            alphaView.animate().cancel()

            val targetAlpha = (alphaBinding.alpha.evaluate(len) as Number).toDouble()
            val fadeInAnimation = alphaBinding.appearanceAnimation
            // Without an appearance animation, or when padending is 3, the target alpha is set
            // directly. Otherwise the view jumps to the animation's start alpha and animates to
            // the target. For example, target 1.0, start 0.0, duration 300 and delay 50 gives a
            // view that is set to 0 and then faded to 1.
            if (fadeInAnimation == null || padending == 3) {
                alphaView.alpha = targetAlpha.toFloat()
            } else {
                val durationMs = (fadeInAnimation.duration.evaluate(len) as Number).toLong()
                val interpolator = SourceLookup.toInterpolator(fadeInAnimation.interpolator.evaluate(len) as AnimationCurve)

                alphaView.alpha = (fadeInAnimation.alpha.evaluate(len) as Number).toDouble().toFloat()
                val startDelay = (fadeInAnimation.startDelay.evaluate(len) as Number).toLong()

                alphaView.animate()
                    .alpha(targetAlpha.toFloat())
                    .setDuration(durationMs)
                    .setInterpolator(interpolator)
                    .setStartDelay(startDelay)
            }
        }

        /**
         * A null unfiltered bitmap clears the image. Otherwise the filters are applied to that
         * bitmap, with the result handed to an ImageViewAction for the view.
         */
        @JvmStatic
        fun applyImageFilters(imageView: ImageView, element: ElementContext, filters: List<Any?>) {
            val bitmap: Bitmap? = imageView.currentBitmapWithoutFilters
            if (bitmap == null) {
                imageView.setImageBitmap(null)
            } else {
                SharedUtils.applyFilters(imageView, element, bitmap, filters, ImageViewAction(imageView, 0))
            }
        }

        /**
         * The filter is cleared when the image is not loaded and the tag is anything other than
         * false, including null, which is the value loadImageInto sets. With a loaded image, a
         * null tint also clears it. Otherwise the tint is applied with the Porter-Duff mode mapped
         * from the blend mode.
         */
        @JvmStatic
        fun applyColorFilter(colorView: ColorView, tint: Int?, size: ImageBlendMode) {
            if (!colorView.isImageLoaded() && colorView.getTag(2131362504) != false) {
                colorView.colorFilter = null
                return
            }

            if (tint == null) {
                colorView.colorFilter = null
                return
            }

            colorView.setColorFilter(tint, SharedUtils.toPorterDuffMode(size))
        }
    }
}
