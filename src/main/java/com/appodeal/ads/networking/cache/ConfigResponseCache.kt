/*
 * Saves a JSON response under one fixed key and reads it back with no age check. store writes the
 * JSON text with the current time and a lifetime of Int.MAX_VALUE. load returns the stored object,
 * deletes an entry that is not a JSONObject, and logs any error and returns null.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.JsonCache
import com.appodeal.ads.storage.KeyValueStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class ConfigResponseCache(
    private val keyValueStorage: KeyValueStorage,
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
            // Creation time and lifetime are discarded, so an entry is returned however old it is.
            val (data, _, _) = keyValueStorage.getJsonData<JSONObject>(
                key = KEY_STORAGE
            )
            // A missing or non-JSONObject value is removed, so a bad entry is not read again.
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
        private const val KEY_STORAGE = "config_response"
    }
}
