/*
 * Binds the audio and video pages of the media viewer. VideoAudioBinder with kind 0 wraps the
 * holder's view in the audio layout binding, and any other kind hands the holder to a new
 * VideoItemBinder. Each path makes one SelectedMedia from its binding. It shares that listener
 * between a binding action, which gets the action handler, and a provider, which gets the scale
 * callback.
 */
package mediaitems

import actions.ItemBindingAction
import app.bindingitem.ModelItemHolder
import app.mediaviewer.MediaViewerActionHandler
import com.vellator.instasave.databinding.ItemMediaViewerAudioBinding
import com.vellator.instasave.databinding.ItemMediaViewerVideoBinding
import http.cache.ProviderLambda

class VideoAudioBinder(
    private val actionHandler: MediaViewerActionHandler,
    private val scaleCallback: MediaViewerActionHandler
) : Function1<ModelItemHolder, Unit> {
    /** 0 binds an audio page, any other kind a video page. */
    private var kind = 0

    constructor(actionHandler: MediaViewerActionHandler, scaleCallback: MediaViewerActionHandler, kind: Int) :
        this(actionHandler, scaleCallback) {
        this.kind = kind
    }

    override fun invoke(p1: ModelItemHolder) {
        // The two-argument constructor leaves kind at 0, so it binds audio. Only the
        // three-argument one with a non-zero kind reaches the video path.
        if (kind != 0) return VideoItemBinder(actionHandler, scaleCallback).invoke(p1)
        val binding = ItemMediaViewerAudioBinding.bind(p1.itemView)
        val gestureListener = SelectedMedia(binding, 0)
        p1.addBindingAction(
            ItemBindingAction(
                binding,
                p1,
                actionHandler,
                gestureListener,
                3
            )
        )
        p1.addProvider(
            ProviderLambda(
                binding,
                scaleCallback,
                gestureListener,
                7
            )
        )
    }

}

class VideoItemBinder(
    private val actionHandler: MediaViewerActionHandler,
    private val scaleCallback: MediaViewerActionHandler
) : Function1<ModelItemHolder, Unit> {
    override fun invoke(p1: ModelItemHolder) {
        val binding = ItemMediaViewerVideoBinding.bind(p1.itemView)
        // The video path differs from audio only in its layout and its kind numbers. It uses 1
        // here, 4 for the action and 8 for the provider, where audio uses 0, 3 and 7.
        val gestureListener = SelectedMedia(
            binding,
            1
        )

        p1.addBindingAction(
            ItemBindingAction(
                binding,
                p1,
                actionHandler,
                gestureListener,
                4
            )
        )
        p1.addProvider(
            ProviderLambda(
                binding,
                scaleCallback,
                gestureListener,
                8
            )
        )
    }
}
