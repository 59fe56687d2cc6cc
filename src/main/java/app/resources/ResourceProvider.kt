package app.resources

import android.content.Context

/** The texts a view model builds its rows from. */
class ResourceProvider(val context: Context) {

    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)
}
