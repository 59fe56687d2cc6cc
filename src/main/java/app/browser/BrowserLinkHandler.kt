/*
 * Does one of two jobs, chosen by kind. Kind 0 turns a URL string into an Intent that opens
 * EmbeddedBrowserActivity. Any other kind fills a DownloadMediaWorkerDelegate notification with a
 * title, text, icon and a flag, and returns Unit.
 */
package app.browser

import android.content.Context
import android.content.Intent
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import worker.DownloadMediaWorkerDelegate

class BrowserLinkHandler(
    val context: Context,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(param1: Any?): Any {
        when (this.kind) {
            0 -> {
                // If kind is 0 and the argument is not a String, this cast throws
                // ClassCastException.
                val url = param1 as String
                val activityState = EmbeddedBrowserActivity.g
                // The URL is stored under the extra key KEY_INTENT_URL, so whatever reads this
                // Intent must use the same key.
                return Intent(context, EmbeddedBrowserActivity::class.java).putExtra("KEY_INTENT_URL", url)
            }

            else -> {
                // Every non-zero kind casts the argument to DownloadMediaWorkerDelegate, so any
                // other argument type throws here.
                with(param1 as DownloadMediaWorkerDelegate) {
                    val title = context.getString(2131952347)
                    val str = context.getString(2131952346)
                    setTitle(title)
                    // The ticker shows the title after limitLength, not the raw title.
                    notification.tickerText = DownloadMediaWorkerDelegate.limitLength(title)
                    setText(str)
                    notification.icon = 2131231395
                    setFlag(2, true)
                }
                return Unit
            }
        }
    }
}
