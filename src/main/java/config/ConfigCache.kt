package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The remote config under the name the home screen's view model reads it by. */
typealias ConfigCache = app.remoteconfig.SharedConfig

/** The listeners waiting for the config; the shared config keeps them with its pending entries. */
val ConfigCache.listeners: ArrayList<Any> get() = pendingEntries

val ConfigCache.isReady: Boolean get() = fetched

fun ConfigCache.getNotificationsInfo() = notificationsInfo

fun ConfigCache.stringOf(key: String): String = remoteConfig.getString(key)

fun FirebaseRemoteConfig.getFlag(key: String) = getBoolean(key)

fun FirebaseRemoteConfig.getNumber(key: String) = getLong(key)
