/*
 * Routes MediaPlayer errors by kind: kind 0 returns whatever f8_2.a returns, and any other kind
 * logs the codes and fails the VideoPlayer only if it had started.
 */
package app.callbacks

import android.media.MediaPlayer
import app.bidding.Logger2
import app.bidding.VideoPlayer
import com.inmobi.media.f8_2

class MediaErrorListener(
    val target: Any,
    val kind: Int
) : MediaPlayer.OnErrorListener {
    override fun onError(
        mp: MediaPlayer?,
        what: Int,
        extra: Int
    ): Boolean {
        return when (kind) {
            0 -> f8_2.a(target as f8_2, mp, what, extra)
            else -> {
                target as VideoPlayer
                Logger2.error("MediaPlayer error: error: $what extra: $extra", null)
                if (target.isStarted) {
                    target.handleFailure()
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call its
                // completion listener.
                true
            }
        }
    }
}
