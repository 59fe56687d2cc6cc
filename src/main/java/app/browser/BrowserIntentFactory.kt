/*
 * Turns a Uri into an ACTION_VIEW Intent with the Uri as its data; every kind, including the three
 * shared instances below, builds the same intent.
 */
package app.browser

import android.content.Intent
import android.net.Uri

class BrowserIntentFactory(val kind: Int) : (Uri) -> Intent {
    override fun invoke(p: Uri): Intent = when (this.kind) {
        0 -> Intent("android.intent.action.VIEW", p)
        1 -> Intent("android.intent.action.VIEW", p)
        else -> Intent("android.intent.action.VIEW", p)
    }

    companion object {
        @JvmField
        val ACTION_VIEW_0 = BrowserIntentFactory(0)
        @JvmField
        val ACTION_VIEW_1 = BrowserIntentFactory(1)
        @JvmField
        val ACTION_VIEW_2 = BrowserIntentFactory(2)
    }
}
