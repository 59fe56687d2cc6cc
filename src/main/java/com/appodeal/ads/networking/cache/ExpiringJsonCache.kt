/*
 * Caches one JSON object under a caller-chosen key with a lifetime the object carries itself.
 * store records the current time and the "wst" lifetime. load hands back the object only while it
 * is still within that lifetime, and otherwise deletes it. Any storage error is logged and treated
 * as a miss.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.KeyValueStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class ExpiringJsonCache(
    private val key: String,
    private val keyValueStorage: KeyValueStorage,
) : JsonCache {

    override fun store(value: JSONObject) {
        val createdAt = System.currentTimeMillis()
        // Lifetime in milliseconds from the "wst" field, one day if absent
        val expiresInMillis = value.optInt("wst", 24 * 60 * 60 * 1000)
        keyValueStorage.saveJsonData(
            expirationTimeDefault = expiresInMillis,
            key = key,
            data = value.toString(),
            createdAt = createdAt,
        )
    }

    override fun load(): JSONObject? {
        var config: JSONObject? = null
        try {
            val (data, createdAt, ttl) = keyValueStorage.getJsonData<JSONObject>(
                key = key,
            )
            // The bound is inclusive: with createdAt 1000 and ttl 86400000, a load at 86401000
            // still returns the data, while a load one millisecond later deletes it.
            if (data != null && System.currentTimeMillis() - createdAt <= ttl) {
                config = data
            } else {
                keyValueStorage.removeJsonData(key = key)
            }
        } catch (e: Throwable) {
            // On an exception the entry is left in storage and null is returned.
            Log.log(e)
        }
        return config
    }
}
