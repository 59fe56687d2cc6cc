package playback

import androidx.core.view.isVisible
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.vellator.instasave.databinding.ViewAppPlayerBinding

/**
 * Shows the player's views as playback goes: the picture once the first frame is drawn, the player
 * once it is ready (playing at once when isPlay), the empty-file icon on an error.
 */
class PlayerStateListener(private val binding: ViewAppPlayerBinding, private val isPlay: Boolean) : Player.Listener {

    override fun onRenderedFirstFrame() {
        binding.ivPreview.isVisible = false
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            binding.playerView.isVisible = true
            binding.progressBar.isVisible = false
            if (isPlay) binding.playerView.player?.play()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Keeps the screen awake only while playing.
        binding.playerView.keepScreenOn = isPlaying
    }

    override fun onPlayerError(error: PlaybackException) {
        binding.progressBar.isVisible = false
        binding.ivEmptyFile.isVisible = true
    }
}
