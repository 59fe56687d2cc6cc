/*
 * Reads shared text from the activity's intent and passes it, or null, to
 * ShareUrlActivity.handleSharedUrl.
 */
package app.share

import android.content.Intent
import com.vellator.instasave.activity.share.ShareUrlActivity

class ShareIntentHandler(private val activity: ShareUrlActivity) {

    suspend fun run() {
        val activity = this.activity
        val intent = activity.intent
        // Only a plain-text ACTION_SEND intent that was not relaunched from recents yields text,
        // and anything else gives null.
        val text: String? = if (
            intent != null &&
            intent.action == Intent.ACTION_SEND &&
            intent.type == "text/plain" &&
            intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0
        ) {
            val extra = intent.getStringExtra("android.intent.extra.TEXT")
            // With the extra removed, a later run on the same intent finds no text.
            intent.removeExtra("android.intent.extra.TEXT")
            extra
        } else {
            null
        }
        ShareUrlActivity.handleSharedUrl(activity, text)
    }
}
