/*
 * Updates the video view's widgets from player callbacks. At state 3 the player appears and the
 * spinner clears, the screen stays on only while playing, and a PlaybackException swaps the
 * spinner for the empty-file image.
 */
package com.vellator.instasave.view.video

import androidx.core.view.isVisible
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.vellator.instasave.databinding.ViewVideoPlayerBinding

class PlayerListener(private val binding: ViewVideoPlayerBinding) : Player.Listener {

    override fun x() {
        binding.ivPreview.isVisible = false
    }

    /**
     * Any other state leaves the widgets unchanged, so the spinner shown by VideoPlayer stays
     * until state 3 or an error.
     */
    override fun T(playbackState: Int) {
        // 3: the player is ready to play
        if (playbackState == 3) {
            binding.playerView.isVisible = true
            binding.progressBar.isVisible = false
            binding.playerView.setControllerAutoShow(true)
            binding.playerView.i(binding.playerView.h())
        }
    }

    override fun n0(isPlaying: Boolean) {
        binding.playerView.keepScreenOn = isPlaying
        if(isPlaying) {
            binding.playerView.d()
        }
    }

    override fun Q(error: PlaybackException) {
        binding.progressBar.isVisible = false
        binding.ivEmptyFile.isVisible = true
    }
}
