/*
 * Supplies a Handler on the main looper, and each call makes a new one.
 */
package app.ads.tracking

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
