package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object AppUtils {
    // The store page of the app, which the profile's pages open.
    val helper get() = rating.AppRater

    /** Puts the text on the clipboard, without a label. */
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
