/*
 * Forwards the CoilBitmapCache destroy delay; the private constructor blocks outside
 * instantiation.
 */
package app.config

internal class CacheConfig private constructor() {

    val DESTROY_DELAY_MS: Long
        get() = CoilBitmapCache.DESTROY_DELAY_MS
}
