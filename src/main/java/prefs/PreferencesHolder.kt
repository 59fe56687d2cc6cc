package prefs

import android.content.Context

/** The settings file seen through the given context; the screens pass false as the second flag. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PreferencesHolder(context: Context, flag: Boolean) = PrefsHolder(context)
