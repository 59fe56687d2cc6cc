package app.clipboard

import android.content.ClipboardManager
import android.content.Context

/** The system clipboard, which the home screen's paste button reads. */
class ClipboardHelper(context: Context) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}
