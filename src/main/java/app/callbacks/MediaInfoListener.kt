/*
 * Routes MediaPlayer info events by kind: kind 0 defers to f8_2.b, and any other kind fails the
 * VideoPlayer only when what is 804 or 805 with extra -1004, and always returns true.
 */
package app.callbacks

import android.media.MediaPlayer
import app.bidding.VideoPlayer
import com.inmobi.media.f8_2

class MediaInfoListener(
    val target: Any,
    val kind: Int
) : MediaPlayer.OnInfoListener {
    override fun onInfo(
        mp: MediaPlayer?,
        what: Int,
        extra: Int
    ): Boolean {
        return when (kind) {
            0 -> f8_2.b(target as f8_2, mp, what, extra)
            else -> {
                target as VideoPlayer
                if ((what == 805 || what == 804) && extra == -1004) {
                    target.handleFailure()
                }
                true
            }
        }
    }
}
