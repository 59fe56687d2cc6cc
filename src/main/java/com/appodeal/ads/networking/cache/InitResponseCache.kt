/*
 * Works the same way as the config response cache but uses SharedStorage and the key
 * "init_response". store saves the JSON text with the current time and an Int.MAX_VALUE lifetime.
 * load ignores age, deletes a non-JSONObject entry, and logs failures and returns null.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.SharedStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class InitResponseCache(
    private val keyValueStorage: SharedStorage,
) : JsonCache {

    override fun store(value: JSONObject) {
        val jsonStr: String = value.toString()
        val currentTimeMillis = System.currentTimeMillis()
        keyValueStorage.saveJsonData(
            expirationTimeDefault = Int.MAX_VALUE,
            key = KEY_STORAGE,
            data = jsonStr,
            createdAt = currentTimeMillis,
        )
    }

    override fun load(): JSONObject? {
        var config: JSONObject? = null
        try {
            // Timestamp and lifetime are dropped, so no expiry is applied on read.
            val (data, _, _) = keyValueStorage.getJsonData<JSONObject>(
                key = KEY_STORAGE
            )
            // Anything other than a JSONObject, including null, removes the stored entry.
            when (data) {
                is JSONObject -> config = data
                else -> keyValueStorage.removeJsonData(key = KEY_STORAGE)
            }
        } catch (e: Throwable) {
            Log.log(e)
        }
        return config
    }

    private companion object {
        private const val KEY_STORAGE = "init_response"
    }
}
