package com.bumptech.glide

import ia.DownloadItem
import app.downloads.MapItemCoroutine
import ma.CacheEntry
import media.MediaItem

class g_2(i: Int) {
    val a = HashMap<Long, CacheEntry>()

    /** Returns the cached item while its hash still matches, otherwise loads it and caches a non-null result. */
    suspend fun a(item: DownloadItem, loader: MapItemCoroutine): MediaItem? {
        val n = item.hashCode()
        // A stored entry counts only while its hash equals the item's current hashCode, so a
        // changed item reloads.
        val cached = a[item.id]?.takeIf { it.hash == n }?.value
        if (cached != null) return cached
        val result = loader(item)
        if (result != null) a[item.id] = CacheEntry(n, result)
        return result
    }
}
