/*
 * Handles media player preparation: it fits the video to the surface, reports the duration, marks
 * the view prepared, derives a bitrate for the asset and starts playback if requested.
 */
package app.bidding

import android.media.MediaPlayer

internal class VideoPreparedListener(val videoView: VideoPlayerView) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        val duration = mp.duration
        val viewWidth = videoView.surfaceView?.width ?: 0
        val viewHeight = videoView.surfaceView?.height ?: 0

        videoView.mediaPlayer?.let { player ->
            val videoHeight = player.videoHeight
            OmUtils.resizeSurface(
                videoView.surfaceView,
                videoView.mediaPlayer?.videoWidth ?: 1,
                videoHeight,
                viewWidth,
                viewHeight
            )
        }
        videoView.listener?.onDurationReady(duration)
        videoView.isPrepared = true
        videoView.videoAsset?.run {
            // The guard skips zero sizes and durations, which avoids dividing by zero.
            if (fileSize > 0L && duration > 0) {
                val fileSizeInMb = fileSize / 1e6f
                // Example: 2,000,000 bytes over 60,000 ms gives 2 MB, then 0.002 / 0.0075 / 16,
                // about 0.0167.
                bitrate = (fileSizeInMb / 1e3f) / (duration / 60_000f * 0.0075f) / (8 * fileSizeInMb)
            }
        }
        if (videoView.shouldPlayWhenPrepared) {
            videoView.play()
        }
    }
}
