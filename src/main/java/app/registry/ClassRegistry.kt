/*
 * Serves three roles, chosen by the constructor: a lock-guarded registry of update scopes keyed by
 * TypeKey, a class-data finder for descriptor resolution, and a per-class cache of Promo values
 * computed on demand. The two fields are typed Any and cast inside each method. A method therefore
 * works only on an instance built by its matching constructor; any other pairing throws
 * ClassCastException.
 */
package app.registry

import android.media.MediaCodec
import androidx.appcompat.view.menu.d_2
import classids.ClassIdUtils
import content.Promo
import descriptors.DescriptorResolver
import dialogs.DialogUtils
import keys.TypeKey
import listeners.PlatformHelper
import metadata.LookupSettings
import naming.ClassId
import promo.CacheEntry
import promo.PromoViewModel
import resolution.ClassResult
import resolution.ConstraintListener
import scopes.UpdateScope
import scopes.ValueType
import kotlin.reflect.KClass
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class ClassRegistry : ConstraintListener, PromoViewModel {
    /**
     * Holds the HashMap, the class finder, the compute function or the CryptoInfo, depending on
     * the constructor.
     */
    val store: Any
    val holder: Any

    constructor() {
        this.store = HashMap<Any?, Any?>(64)
        // register sets this to null each time it adds a new key.
        this.holder = AtomicReference<Any?>()
    }

    constructor(parameters: MediaCodec.CryptoInfo) {
        this.store = parameters
        this.holder = PlatformHelper.newCryptoPattern()
    }

    constructor(finder: d_2, resolver: DescriptorResolver) {
        this.store = finder
        this.holder = resolver
    }

    constructor(compute: (Any?) -> Any?) {
        this.store = compute
        this.holder = ConcurrentHashMap<Any?, Any?>()
    }

    override fun findClassData(classId: ClassId): ClassResult? {
        val resolver = this.holder as DescriptorResolver
        // the configuration is read, its value is not used
        resolver.components.configuration
        val binaryClass = DialogUtils.findBinaryClass(
            this.store as d_2,
            classId,
            LookupSettings.DEFAULT
        )

        // If the finder has no binary class for the id, null is returned.
        if (binaryClass == null) {
            return null
        } else {
            // The found class's own id must equal the requested id; Kotlin's assert checks this
            // only when JVM assertions are enabled.
            assert(ClassIdUtils.classIdOf(binaryClass.source) == classId)
            return resolver.readClassData(binaryClass)
        }
    }

    override fun get(kc: KClass<*>): Promo? {
        val cache = this.holder as ConcurrentHashMap<Any?, Any?>
        val javaClass = com.google.android.play.core.appupdate.b_2.o(kc)
        var entry = cache[javaClass]
        if (entry == null) {
            // Two threads can both miss and both compute. putIfAbsent keeps the first stored entry
            // and the other thread adopts it, so callers see one value per key.
            entry = CacheEntry(
                (this.store as (Any?) -> Any?).invoke(kc) as Promo?
            )
            val previous: Any? = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        // The CacheEntry wrapper lets a null Promo be cached, which ConcurrentHashMap values
        // cannot hold directly.
        return (entry as CacheEntry).value
    }

    fun register(c: Class<*>, scope: UpdateScope) {
        // Each HashMap access here locks on this, so register and the lookups never run at the
        // same time.
        synchronized(this) {
            // put returns null for a new key, so replacing an existing scope leaves holder as it
            // is.
            if ((this.store as HashMap<Any?, Any?>).put(TypeKey(c, true), scope) == null)
                (this.holder as AtomicReference<Any?>).set(null)
        }
    }

    fun lookup(type: ValueType): UpdateScope? {
        synchronized(this) {
            // Lookups build the key with false while register passes true, so matches rely on
            // TypeKey's equality.
            return (this.store as HashMap<Any?, Any?>).get(TypeKey(type, false)) as UpdateScope?
        }
    }

    fun lookupByClass(c: Class<*>): UpdateScope? {
        synchronized(this) {
            return (this.store as HashMap<Any?, Any?>).get(TypeKey(c, false)) as UpdateScope?
        }
    }
}
