package io.sentry.internal.debugmeta

import app.remoteconfig.SharedConfig
import app.settings.DataHelper

/**
 * The app's premium and feature checks, under the name and one-letter members its callers use.
 * Built as c_2(kind, DataHelper, SharedConfig). A feature is open to everyone when its remote
 * "available for free" flag is set, or when premium is not offered for purchase at all; callers
 * check o() (premium itself) beside these. (c_2.kt, the merged class this role was cut from,
 * stays out of the build.)
 */
class c_2(@JvmField val kind: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?) {

    private val config get() = secondary as SharedConfig

    // Premium: a purchase, an active subscription or the running free trial.
    suspend fun o(): Boolean = (primary as DataHelper).isPremium()

    // Check for media already downloaded.
    suspend fun p(): Boolean = isAvailable("CHECK_DOWNLOAD_MEDIA_AVAILABLE_FOR_FREE")

    // Choose the download folders.
    suspend fun q(): Boolean = isAvailable("CHOOSE_DOWNLOAD_LOCATION_AVAILABLE_FOR_FREE")

    // Download mode for posts with several media.
    suspend fun r(): Boolean = isAvailable("COLLECTION_DOWNLOAD_MODE_AVAILABLE_FOR_FREE")

    suspend fun s(): Boolean = isAvailable("LAST_PROFILES_AVAILABLE_FOR_FREE")

    suspend fun t(): Boolean = isAvailable("OVERVIEW_AVAILABLE_FOR_FREE")

    // Whether premium is offered for purchase at all.
    suspend fun u(): Boolean = config.isEnabled("PREMIUM_PURCHASE_AVAILABLE")

    suspend fun v(): Boolean = isAvailable("PROFILE_VIEW_AVAILABLE_FOR_FREE")

    private suspend fun isAvailable(freeKey: String): Boolean = config.isEnabled(freeKey) || !u()
}
