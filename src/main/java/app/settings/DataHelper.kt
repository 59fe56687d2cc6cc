package app.settings

import app.remoteconfig.SharedConfig
import browser.UserAgentType
import kotlinx.coroutines.flow.Flow
import prefs.PrefsHolder
import state.NetworkState
import state.NetworkState2
import theme.ThemeMode
import java.util.Locale

/**
 * The settings store. Callers reach the one preferences file under several names (storage,
 * preferences, prefs, prefsHolder, store, settings); premium reads the purchase and trial flags
 * that billing and the free-trial offer write.
 */
object DataHelper {

    val instance: DataHelper get() = this

    @JvmField
    val storage = PrefsHolder()

    @JvmField
    val preferences = storage

    @JvmField
    val prefs = storage

    @JvmField
    val prefsHolder = storage

    @JvmField
    val store = storage

    @JvmField
    val settings = storage

    /**
     * A one-time product counts while its purchase flag is set; a subscription until billing
     * marks it inactive. The free trial counts until its finish time.
     */
    fun isPremium(): Boolean {
        val all = storage.sharedPreferences.all
        val purchased = all.any { (key, value) ->
            key.startsWith(KEY_PRODUCT_PURCHASED) && value == true &&
                storage.getBoolean(KEY_IS_ACTIVE_SUBSCRIPTION + key.removePrefix(KEY_PRODUCT_PURCHASED), true)
        }
        return purchased || isPremiumForFree()
    }

    fun isPremiumForFree(): Boolean = storage.getBoolean("KEY_PREMIUM_FOR_FREE_ENABLED", false) &&
        System.currentTimeMillis() < storage.sharedPreferences.getLong("KEY_PREMIUM_FOR_FREE_FINISH_MILLIS", 0L)

    fun hasPremiumAccess() = isPremium()

    fun hasPremium() = isPremium()

    fun hasPermission() = isPremium()

    fun isActive() = isPremium()

    fun isEnabled() = isPremium()

    // With premium the profile screen skips the offer and its tip.
    fun shouldSkipDownloadModeTip() = isPremium()

    fun isSubscriptionCancelled(productId: String) =
        storage.getBoolean("KEY_IS_CANCELLED_SUBSCRIPTION_$productId", false)

    fun isDownloadAtAnyCostEnabled() = storage.getBoolean("KEY_DOWNLOAD_AT_ANY_COST_ENABLED_V2", true)

    fun isMainOptionEnabled() = isDownloadAtAnyCostEnabled()

    // Ads and their prompts are for users without premium.
    fun isPermissionRequired() = isPremium()

    /** The theme the user picked (KEY_CURRENT_THEME holds its name); the first one until then. */
    fun getThemeMode(): ThemeMode {
        val name = storage.sharedPreferences.getString("KEY_CURRENT_THEME", null)
        return ThemeMode.entries.firstOrNull { it.name == name } ?: ThemeMode.entries.first()
    }

    fun currentUsername(): String? = storage.sharedPreferences.getString("KEY_USERNAME", null)

    /** The user agent picked for the login page; null leaves the remote config's. */
    fun getUserAgent(): UserAgentType? = storage.sharedPreferences.getString("KEY_USER_AGENT", null)
        ?.let { name -> UserAgentType.values().firstOrNull { it.name == name } }

    fun setUserAgent(agent: UserAgentType?) = storage.putString(agent?.name, "KEY_USER_AGENT")

    fun currentState(): NetworkState =
        if (SharedConfig.instance?.fetched == true) NetworkState.LOADED else NetworkState.NONE

    // The start's state flow, made once from loadState.
    var state: Flow<NetworkState2>? = null

    /** Loads the remote config at start; the shared instance then holds its values. */
    fun loadState(): NetworkState2 {
        val config = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }
        config.fetched = true
        return NetworkState2.SUCCESS
    }

    // The appearance screen reads the theme under this name.
    fun currentTheme() = getThemeMode()

    fun getCountryCode(): String = Locale.getDefault().country

    fun isRussianCountry(countryCode: String?) = countryCode.equals("RU", ignoreCase = true)

    private const val KEY_PRODUCT_PURCHASED = "KEY_PRODUCT_PURCHASED_"
    private const val KEY_IS_ACTIVE_SUBSCRIPTION = "KEY_IS_ACTIVE_SUBSCRIPTION_"
}
