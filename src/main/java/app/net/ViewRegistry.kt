/*
 * Keeps views and cached values in one concurrent map whose keys are name strings or serial
 * descriptors. putView replaces any earlier entry under the same name and ignores `dimension`.
 * Lookups read back by tag, or by descriptor and then key.
 */
package app.net

import android.view.View
import raldenor.SerialDescriptor
import app.views.ViewEntry
import app.views.ViewHost
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap

class ViewRegistry(kind: Int) : ViewHost {

    @JvmField
    val cache: ConcurrentHashMap<Any, Any> = when (kind) {
        1 -> ConcurrentHashMap()
        2 -> ConcurrentHashMap()
        else -> ConcurrentHashMap(16)
    }

    override fun onEvent(code: Int, name: String) {}

    override fun putView(name: String, view: ViewEntry, dimension: Int) {
        cache[name] = view
    }

    /**
     * Throws NoSuchElementException when no entry exists for the tag.
     */
    override fun findViewByTag(tag: String): View =
        ((cache[tag] ?: throw NoSuchElementException()) as ViewEntry).getView()

    fun getCachedValue(descriptor: SerialDescriptor, key: CacheKey): Any? =
        (cache[descriptor] as Map<*, *>?)?.get(key)

    fun getByTag(tag: String): Any? = cache[tag]
}
