package preferences

import android.content.Context
import prefs.PrefsHolder

/** The download settings in the app's settings file. */
class DownloadPreferences(context: Context) {
    val store = Store(PrefsHolder(context))

    class Store(val source: PrefsHolder)
}
