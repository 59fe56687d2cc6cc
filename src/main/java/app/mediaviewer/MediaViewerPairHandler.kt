/*
 * Handles the viewer's two-argument callbacks by kind: kind 0 forwards an error row's action and
 * item to the view model, and any other kind shows or hides the audio player.
 */
package app.mediaviewer

import actions.ActionItem
import actions.MediaTrack
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mediaitems.ErrorItem

class MediaViewerPairHandler(private val fragment: MediaViewerFragment, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val type = p1 as ActionItem
                val item = p2 as ErrorItem
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.onItemAction(type, item)
                }
            }

            else -> {
                val isVisible = p1 as Boolean
                val audio = p2 as MediaTrack?
                val pair = fragment.getBinding()
                // Showing needs both a true flag and a non-null track, so (true, null) hides the
                // player.
                if (isVisible && audio != null) {
                    pair.audioPlayer.show(audio, MediaViewerActionHandler(fragment, 5))
                } else {
                    pair.audioPlayer.hide()
                }
            }
        }
        return Unit
    }
}
