/*
 * Finishes the share activity. On Android 12 (API 31) and later it first waits on the IO
 * dispatcher until UrlPollingJob reports the url ready.
 */
package app.share

import android.os.Build
import com.vellator.instasave.activity.share.ShareUrlActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareFinishJob(private val activity: ShareUrlActivity, private val url: String) {

    suspend fun run() {
        val urlCopy = url

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            withContext(Dispatchers.IO) {
                UrlPollingJob(urlCopy).run()
            }
        }

        activity.finish()
    }
}
