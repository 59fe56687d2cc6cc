/*
 * Wraps a disk LRU cache built for a directory and size limit. It removes a request's entry by a
 * key derived from the URL, and passes close and flush straight to the disk cache.
 */
package http.cache

import cachekeys.CacheKeys
import diskcache.DiskLruCache
import tasks.TaskRunner
import java.io.Closeable
import java.io.File
import java.io.Flushable
import java.io.IOException

class ResponseCache(
    directory: File,
    maxSize: Long
) : Closeable, Flushable {

    @JvmField
    val cache = DiskLruCache(directory, maxSize, TaskRunner.INSTANCE)

    // Drops the stored entry for the request's URL, if there is one.
    @Throws(IOException::class)
    fun evict(request: Request) {
        val cache = this.cache
        val key = CacheKeys.key(request.url)
        // Initialization, the closed check, key validation and removal all run while holding the
        // disk cache's own lock.
        synchronized(cache) {
            cache.initialize()
            cache.checkNotClosed()
            DiskLruCache.validateKey(key)
            val entry = cache.lruEntries[key]
            if (entry != null) {
                cache.removeEntry(entry)
                // The trim-failure flag is cleared only when the removal has brought the total
                // size within the limit.
                if (cache.size <= cache.maxSize) {
                    cache.mostRecentTrimFailed = false
                }
            }
        }
    }

    @Synchronized
    fun touch() {
    }

    @Throws(IOException::class)
    override fun close() {
        cache.close()
    }

    @Throws(IOException::class)
    override fun flush() {
        cache.flush()
    }
}
