/*
 * Wraps the shared default Firebase Remote Config instance. Construction registers local default
 * values for the keys named in the companion. The getters read from the instance on each access,
 * so they reflect whichever values are active at that moment. JSON-valued keys are decoded with
 * Jackson through loadJsonTo, and a failed decode becomes either the built-in cookie params or a
 * null notices object. The fetched flag and the auth-cookie fields are plain mutable state that
 * this class holds but never fills itself.
 */
package app.remoteconfig

import app.useragent.AgentSource
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.datatransport.runtime.backends.yyUg.fcFNk
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.vellator.instasave.core.data.config.remote.entity.AuthCookieParams
import com.vellator.instasave.core.data.config.remote.entity.NotificationsInfo

class SharedConfig {
    /**
     * Starts false and is read here only through useCache.
     */
    var fetched = false

    /**
     * Starts null; loadAuthCookieParams neither reads nor stores it, so it holds only what is
     * assigned directly or through cachedAuthCookieParams.
     */
    var authCookieParams: AuthCookieParams? = null

    // The parsed params may be kept once a fetch has activated the server values.
    val useCache: Boolean get() = fetched

    /**
     * Pass-through accessor with no state of its own: reads and writes go straight to
     * authCookieParams.
     */
    var cachedAuthCookieParams: AuthCookieParams?
        get() = authCookieParams
        set(value) { authCookieParams = value }

    /**
     * getInstance returns the instance of the default Firebase app, so every SharedConfig reads
     * and configures the same store.
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    // Callers read the same values under these names.
    val config: FirebaseRemoteConfig get() = remoteConfig
    val store: FirebaseRemoteConfig get() = remoteConfig
    val source: FirebaseRemoteConfig get() = remoteConfig
    val values: FirebaseRemoteConfig get() = remoteConfig
    val flags: SharedConfig get() = this

    /**
     * Takes the raw server key name, since the companion constants are private; a key with neither
     * an active nor a default value reads as false.
     */
    fun isEnabled(key: String) = remoteConfig.getBoolean(key)

    val pendingEntries: ArrayList<Any> = ArrayList()

    init {
        // A builder with nothing set keeps the library's own fetch settings, and the returned Task
        // is not awaited.
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
        // Until fetched values are activated, these answer reads of the listed keys; the
        // constructor does not wait for this Task either.
        remoteConfig.setDefaultsAsync(
            hashMapOf<String, Any>(
                REMOTE_KEY_ADS_ENABLED to true,
                REMOTE_KEY_TRUSTED_ACTIVITIES to "",
                REMOTE_KEY_UNTRUSTED_AD_ACTIVITIES to "",
                REMOTE_KEY_FIXED_AD_ACTIVITIES_ENABLED to false,
                REMOTE_KEY_AD_CLOSE_BUTTON_TIMER_SECONDS to 13,
                REMOTE_KEY_WEB_VIEW_USER_AGENT_TYPE to "CHROME_MOBILE",
                REMOTE_KEY_LOGIN_URL to "https://www.instagram.com/accounts/login/",
                REMOTE_KEY_LOGGING_BASE_COROUTINE_WORKER_ENABLED to true,
                REMOTE_KEY_LOGGING_DOWNLOAD_MEDIA_ERROR_RESOLVER_ENABLED to true,
                REMOTE_KEY_CHOOSE_DOWNLOAD_LOCATION_AVAILABLE_FOR_FREE to false,
                REMOTE_KEY_OVERVIEW_AVAILABLE_FOR_FREE to false,
                REMOTE_KEY_PROFILE_VIEW_AVAILABLE_FOR_FREE to false,
                REMOTE_KEY_LAST_PROFILES_AVAILABLE_FOR_FREE to false,
                REMOTE_KEY_CHECK_DOWNLOAD_MEDIA_AVAILABLE_FOR_FREE to false,
                REMOTE_KEY_COLLECTION_DOWNLOAD_MODE_AVAILABLE_FOR_FREE to false,
                fcFNk.xbRqSPkagby to false,
                REMOTE_KEY_FREE_PREMIUM_OFFER_ENABLED to false,
                REMOTE_KEY_AUTHORIZATION_WARNING_ENABLED to true,
                REMOTE_KEY_PROBLEM_WITH_PAYMENT_VISIBLE to true,
                REMOTE_KEY_NOTIFICATIONS_INFO_ENABLED to false,
                REMOTE_KEY_NOTIFICATIONS_INFO to "",
                REMOTE_KEY_APPLICATION_PACKAGE_NAME to DEFAULT_REMOTE_APPLICATION_PACKAGE_NAME,
                REMOTE_KEY_MONTHLY_SUBSCRIPTION_ID to "monthly_subscription",
                REMOTE_KEY_LIFETIME_PREMIUM_SALE_TIMER_DAYS to 7,
                REMOTE_KEY_LIFETIME_PREMIUM_STRIKETHROUGH_ID to "premium",
                REMOTE_KEY_LIFETIME_PREMIUM_ID to "premium2",
                REMOTE_KEY_LIFETIME_PREMIUM_SALE_ENABLED to true,
                REMOTE_KEY_LIFETIME_PREMIUM_SALE_DISPLAY_PERIOD_DAYS to 21,
                REMOTE_KEY_REQUEST_POST_LEGACY_V2_ENABLED to false,
                REMOTE_KEY_REQUEST_STORIES_OLD_ENABLED to false,
                REMOTE_KEY_DISPLAY_ADS_AFTER_DOWNLOADING_MEDIA to false,
                REMOTE_KEY_MAX_ADS_WAIT_SECONDS to 10,
                REMOTE_KEY_AUTH_COOKIE_PARAMS to DEFAULT_AUTH_COOKIE_PARAMS,
                REMOTE_KEY_TOKEN_EXPIRATION_HOURS to 24,
                REMOTE_KEY_SIA_URL to "",
            )
        )
    }

    /**
     * Tries the active AUTH_COOKIE_PARAMS string first, and runCatching holds any exception from
     * reading or parsing it. Example: stored text such as {params is not valid JSON, so the result
     * is the built-in params with one inner list of three strings.
     */
    fun loadAuthCookieParams(): AuthCookieParams {
        val remoteParams = runCatching {
            remoteConfig.getString(REMOTE_KEY_AUTH_COOKIE_PARAMS).loadJsonTo<AuthCookieParams>()
        }
        // Parsed on every call, even when the remote value succeeds, and outside runCatching, so a
        // failure here propagates to the caller.
        val defaultParams =
            DEFAULT_AUTH_COOKIE_PARAMS.loadJsonTo<AuthCookieParams>()
        return remoteParams.getOrDefault(defaultParams)
    }

    /**
     * Recomputed on each read. The stored string is compared to each AgentSource name ignoring
     * case, and the first match wins; a string that matches no name yields the fixed fallback
     * constant. Example: a value that differs from a constant's name only in letter case still
     * selects that constant.
     */
    val userAgentType: AgentSource
        get() = remoteConfig.getString(REMOTE_KEY_WEB_VIEW_USER_AGENT_TYPE)
            .let { key ->
                AgentSource.values().firstOrNull { it.name.equals(key, ignoreCase = true) }
                    ?: AgentSource.INSTAGRAM
            }

    /**
     * Same value as userAgentType, exposed as a method.
     */
    fun getAgentSource() = userAgentType

    /**
     * Parsed afresh on each access; text that doesn't map to NotificationsInfo yields null instead
     * of an exception. The separate enabled key is not consulted here.
     */
    val notificationsInfo: NotificationsInfo?
        get() = runCatching {
            remoteConfig.getString(REMOTE_KEY_NOTIFICATIONS_INFO).loadJsonTo<NotificationsInfo>()
        }.getOrNull()

    // The notifications screen reads the notices under this name.
    fun fetchNotificationsInfo() = notificationsInfo

    companion object {

        /**
         * Splits on commas and trims each piece. Empty input gives an empty list, but empty pieces
         * are kept. Example: "a, b,,c" gives [a, b, , c], and a single space gives a list holding
         * one empty string.
         */
        fun parseCommaList(text: String): List<String> = text
            .takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { it.trim() }
            .orEmpty()

        private const val REMOTE_KEY_ADS_ENABLED = "ADS_ENABLED"
        private const val REMOTE_KEY_TRUSTED_ACTIVITIES = "TRUSTED_ACTIVITIES"
        private const val REMOTE_KEY_UNTRUSTED_AD_ACTIVITIES = "UNTRUSTED_AD_ACTIVITIES"
        private const val REMOTE_KEY_FIXED_AD_ACTIVITIES_ENABLED = "FIXED_AD_ACTIVITIES_ENABLED"
        private const val REMOTE_KEY_AD_CLOSE_BUTTON_TIMER_SECONDS = "AD_CLOSE_BUTTON_TIMER_SECONDS"
        private const val REMOTE_KEY_LOGIN_URL = "LOGIN_URL"
        private const val REMOTE_KEY_LOGGING_BASE_COROUTINE_WORKER_ENABLED =
            "LOGGING_BASE_COROUTINE_WORKER_ENABLED"
        private const val REMOTE_KEY_LOGGING_DOWNLOAD_MEDIA_ERROR_RESOLVER_ENABLED =
            "LOGGING_DOWNLOAD_MEDIA_ERROR_RESOLVER_ENABLED"
        private const val REMOTE_KEY_CHOOSE_DOWNLOAD_LOCATION_AVAILABLE_FOR_FREE =
            "CHOOSE_DOWNLOAD_LOCATION_AVAILABLE_FOR_FREE"
        private const val REMOTE_KEY_OVERVIEW_AVAILABLE_FOR_FREE =
            "OVERVIEW_AVAILABLE_FOR_FREE"
        private const val REMOTE_KEY_PROFILE_VIEW_AVAILABLE_FOR_FREE =
            "PROFILE_VIEW_AVAILABLE_FOR_FREE"
        private const val REMOTE_KEY_LAST_PROFILES_AVAILABLE_FOR_FREE =
            "LAST_PROFILES_AVAILABLE_FOR_FREE"
        private const val REMOTE_KEY_CHECK_DOWNLOAD_MEDIA_AVAILABLE_FOR_FREE =
            "CHECK_DOWNLOAD_MEDIA_AVAILABLE_FOR_FREE"
        private const val REMOTE_KEY_COLLECTION_DOWNLOAD_MODE_AVAILABLE_FOR_FREE =
            "COLLECTION_DOWNLOAD_MODE_AVAILABLE_FOR_FREE"

        private const val REMOTE_KEY_FREE_PREMIUM_OFFER_ENABLED = "FREE_PREMIUM_OFFER_ENABLED"
        private const val REMOTE_KEY_AUTHORIZATION_WARNING_ENABLED =
            "AUTHORIZATION_WARNING_ENABLED"
        private const val REMOTE_KEY_PROBLEM_WITH_PAYMENT_VISIBLE =
            "PROBLEM_WITH_PAYMENT_VISIBLE"
        /**
         * The server key is singular, unlike the constant's name; changing this value alone makes
         * reads fall back to the registered default.
         */
        private const val REMOTE_KEY_NOTIFICATIONS_INFO_ENABLED =
            "NOTIFICATION_INFO_ENABLED"
        private const val REMOTE_KEY_NOTIFICATIONS_INFO = "NOTIFICATIONS_INFO"

        private const val REMOTE_KEY_WEB_VIEW_USER_AGENT_TYPE = "WEB_VIEW_USER_AGENT_TYPE"

        private const val REMOTE_KEY_APPLICATION_PACKAGE_NAME = "APPLICATION_PACKAGE_NAME"

        private const val REMOTE_KEY_MONTHLY_SUBSCRIPTION_ID = "MONTHLY_SUBSCRIPTION_ID"
        private const val REMOTE_KEY_LIFETIME_PREMIUM_SALE_TIMER_DAYS =
            "LIFETIME_PREMIUM_SALE_TIMER_DAYS"
        private const val REMOTE_KEY_LIFETIME_PREMIUM_STRIKETHROUGH_ID =
            "LIFETIME_PREMIUM_STRIKETHROUGH_ID"
        private const val REMOTE_KEY_LIFETIME_PREMIUM_ID = "LIFETIME_PREMIUM_ID"
        private const val REMOTE_KEY_LIFETIME_PREMIUM_SALE_ENABLED =
            "LIFETIME_PREMIUM_SALE_ENABLED"
        private const val REMOTE_KEY_LIFETIME_PREMIUM_SALE_DISPLAY_PERIOD_DAYS =
            "LIFETIME_PREMIUM_SALE_DISPLAY_PERIOD_DAYS"

        private const val REMOTE_KEY_REQUEST_POST_LEGACY_V2_ENABLED =
            "REQUEST_POST_LEGACY_V2_ENABLED"
        private const val REMOTE_KEY_REQUEST_STORIES_OLD_ENABLED =
            "REQUEST_STORIES_OLD_ENABLED"
        private const val REMOTE_KEY_DISPLAY_ADS_AFTER_DOWNLOADING_MEDIA =
            "DISPLAY_ADS_AFTER_DOWNLOADING_MEDIA"
        private const val REMOTE_KEY_MAX_ADS_WAIT_SECONDS = "MAX_ADS_WAIT_SECONDS"

        private const val REMOTE_KEY_AUTH_COOKIE_PARAMS = "AUTH_COOKIE_PARAMS"
        /**
         * The server key has an extra PERIOD word that the constant name lacks.
         */
        private const val REMOTE_KEY_TOKEN_EXPIRATION_HOURS = "TOKEN_EXPIRATION_PERIOD_HOURS"
        private const val REMOTE_KEY_SIA_URL = "SIA_URL"

        private const val DEFAULT_REMOTE_APPLICATION_PACKAGE_NAME = "com.android.chrome"

        /**
         * Serves both as the registered default for AUTH_COOKIE_PARAMS and as the fallback in
         * loadAuthCookieParams; trimIndent removes the shared indentation before parsing.
         */
        private val DEFAULT_AUTH_COOKIE_PARAMS = """
            { "params": [ ["ds_user_id=","shbid=","shbts="] ] }
        """.trimIndent()

        // Null until a caller creates the shared instance.
        var instance: SharedConfig? = null
    }

}

// Properties the entity does not declare are ignored instead of failing the parse.
private inline fun <reified T> String.loadJsonTo(): T =
    ObjectMapper()
        .apply { disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES) }
        .readValue(this, T::class.java)
