package com.google.firebase.remoteconfig

import java.io.File
import java.util.Properties

/**
 * Stand-in for the remote-config service, which can't be reached here. It answers from a local
 * properties file (`stubs/remote-config.properties`, or the file the system property
 * `remote.config.file` names), one `KEY=value` a line; a key the file lacks, or no file at all,
 * gives the defaults the app sets, and a key without a default reads as "" / false / 0.
 */
class FirebaseRemoteConfig private constructor(private val values: Properties) {

    private val defaults = HashMap<String, Any>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {}

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults.putAll(defaults)
    }

    fun getString(key: String): String = values.getProperty(key) ?: defaults[key]?.toString() ?: ""

    fun getBoolean(key: String) = getString(key).equals("true", ignoreCase = true)

    fun getLong(key: String) = getString(key).toLongOrNull() ?: 0L

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val file = File(System.getProperty("remote.config.file", "stubs/remote-config.properties"))
            val values = Properties()
            if (file.isFile) file.reader().use { values.load(it) }
            return FirebaseRemoteConfig(values)
        }
    }
}
