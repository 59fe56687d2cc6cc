package background

import android.content.Context
import utils.isBackgroundWorkAllowed

object BackgroundDownloadChecker {

    // Background downloads need the app's background work allowed.
    fun isAllowed(context: Context) = isBackgroundWorkAllowed(context)
}
