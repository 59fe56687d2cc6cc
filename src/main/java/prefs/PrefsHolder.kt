package prefs

import android.content.Context
import android.content.SharedPreferences
import com.vellator.instasave.main.App

/**
 * The app's settings file, the one Android uses for default shared preferences. Each writer takes
 * the value first and the key second, as its callers pass them. Without a context of its own it
 * reads the running application's.
 */
class PrefsHolder(private val ownContext: Context? = null) {

    val context: Context get() = ownContext ?: App.instance.applicationContext

    val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = sharedPreferences

    val prefs: SharedPreferences get() = sharedPreferences

    fun <T> put(value: T, key: String) {
        val editor = sharedPreferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun putString(value: String?, key: String) = put(value, key)

    fun putLong(value: Long, key: String) = put(value, key)

    fun save(value: Boolean, key: String) = put(value, key)

    fun putValue(value: Boolean, key: String) = put(value, key)

    fun write(value: Boolean, key: String) = put(value, key)

    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun getBooleanPref(key: String, default: Boolean) = getBoolean(key, default)

    fun readBoolean(key: String, default: Boolean) = getBoolean(key, default)
}
