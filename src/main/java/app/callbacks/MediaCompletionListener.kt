/*
 * Routes MediaPlayer completion by kind: kind 0 forwards to f8_2.a, and any other kind treats the
 * target as a VideoPlayer and reports either completion or failure based on the playback position.
 */
package app.callbacks

import android.media.MediaPlayer
import app.bidding.VideoPlayer
import com.inmobi.media.f8_2

class MediaCompletionListener(
    val target: Any,
    val kind: Int
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        when (kind) {
            0 -> f8_2.a(target as f8_2, player)
            else -> {
                target as VideoPlayer
                // Playback that reached the last 5% of the duration counts as finished
                val near = player!!.duration * 0.05
                // For example, with a duration of 20000 ms, near is 1000 and end is 19000, so a
                // position of 19000 or more counts as completed.
                val end = player.duration - near
                if ((target.currentPosition) >= end) {
                    target.listener?.onPlaybackCompleted()
                } else {
                    target.handleFailure()
                }
            }
        }
    }
}
