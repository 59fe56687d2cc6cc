/*
 * Supplies the viewer's zero-argument factories and dialog confirmations, each kind returning a
 * different value type that the caller must cast. Kind 0 builds the adapter source for the four
 * media row types, wiring video and audio rows to the fragment's attach and detach handlers and
 * error rows to the pair handler's view-model action.
 */
package app.mediaviewer

import adapters.MenuAdapterSource
import androidx.lifecycle.viewModelScope
import app.bindingitem.ItemConfig
import com.vellator.instasave.R
import kotlinx.coroutines.launch
import deserialization.DispatchLambda
import mediaitems.MediaRowCallbacks
import mediaitems.MediaRowMappers
import mediaitems.PhotoItemBinder
import mediaitems.VideoAudioBinder
import app.download.ViewModelFactory

class MediaViewerSetupAction(private val fragment: MediaViewerFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val result = when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                // Video and audio rows share one attach and one detach handler, so both row types
                // update the same activeHolders collection.
                val onAttach = MediaViewerActionHandler(fragment, 0)
                val onDetach = MediaViewerActionHandler(fragment, 1)
                val onErrorAction = MediaViewerPairHandler(fragment, 0)
                val photoConfig = ItemConfig(
                    R.layout.item_media_viewer_photo, R.id.view_type_media_viewer_photo,
                    MediaRowCallbacks.photoCheck, MediaRowMappers.photo, MediaRowCallbacks.photoSetup,
                    PhotoItemBinder(activity, 1)
                )
                val videoConfig = ItemConfig(
                    R.layout.item_media_viewer_video, R.id.view_type_media_viewer_video,
                    MediaRowCallbacks.videoCheck, MediaRowMappers.video, MediaRowCallbacks.videoSetup,
                    VideoAudioBinder(onAttach, onDetach, 1)
                )
                val audioConfig = ItemConfig(
                    R.layout.item_media_viewer_audio, R.id.view_type_media_viewer_audio,
                    MediaRowCallbacks.audioCheck, MediaRowMappers.audio, MediaRowCallbacks.audioSetup,
                    VideoAudioBinder(onAttach, onDetach, 0)
                )
                val errorConfig = ItemConfig(
                    R.layout.item_media_viewer_error, R.id.view_type_media_viewer_error,
                    MediaRowCallbacks.errorCheck, MediaRowMappers.error, MediaRowCallbacks.errorSetup,
                    DispatchLambda(onErrorAction, 27)
                )
                MenuAdapterSource(listOf(photoConfig, videoConfig, audioConfig, errorConfig))
            }

            1 -> {
                // Reached when the kind-6 dialog in MediaViewerActionHandler is confirmed.
                fragment.getViewModel().dialogEvent.send(Unit)
                Unit
            }

            2 -> {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch {
                    // Reached from the kind-11 dialog; the call runs in the view model's scope
                    // rather than the fragment's.
                    viewModel.onDialogConfirmed()
                }
                Unit
            }

            3 -> {
                fragment
            }

            else -> {
                // Any kind other than 0 to 3 returns a new ViewModelFactory bound to this
                // fragment.
                ViewModelFactory(fragment, 9)
            }
        }
        return result
    }
}
