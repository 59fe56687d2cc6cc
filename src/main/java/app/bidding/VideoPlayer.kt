/*
 * Holds volume, position and the current job for one video asset, and builds a scope from that
 * asset, a new TimerState and the optional event sink; reset() rewinds, drops the job and
 * re-prepares the listener's media player.
 */
package app.bidding

import coroutines.Coroutines
import inits.ScopeInit
import jobs.Job2
import kotlinx.coroutines.CoroutineDispatcher
import scopes.CoroutineScope2

class VideoPlayer(
    videoAsset: VideoAsset,
    val listener: VideoListener,
    eventVideoSink: VideoEventSink?,
    val coroutineDispatcher: CoroutineDispatcher,
) {

    val scope: CoroutineScope2
    var volume: Float = 0f
    var playbackPosition: Long = 0
    val duration = videoAsset.duration
    var job: Job2? = null

    init {
        val timerState = TimerState()
        // 1.00f / 100.00f gives 0.01f, replacing the 0f field default.
        volume = 1.00f / 100.00f

        scope = Coroutines.lazyOf(
            ScopeInit(
                MediaPlayerProvider.DEFAULT,
                videoAsset,
                timerState,
                eventVideoSink,
                7
            )
        )
    }

    fun reset() {
        this.playbackPosition = 0
        job?.cancel(null)
        job = null
        // Raised before the player reset and never cleared in this class.
        listener.isResetting = true
        listener.mediaPlayer?.reset()
        listener.clearState()
        listener.mediaPlayer?.prepareAsync()
        listener.mediaController?.controls?.setEnabled(false)
    }

}
