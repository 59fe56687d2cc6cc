package app.media2

import app.download.model.SourceType
import app.mediaviewer.MediaViewerFragment
import app.navigation.navigate

/**
 * ProfileActionHandler's kind that opens a post in the media viewer, and
 * ProfilePageFragment.observeViewModel's line that feeds it:
 *     observeEvent(viewModel.openMediaEvent, ProfileActionHandler(10, this))
 * They go back into their files once app/mediaviewer/MediaViewerFragment.kt is in the build.
 */
class ProfileActionHandlerPending(private val type: Int, private val fragment: ProfilePageFragment<*>) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (type) {
            10 -> {
                val source = v as SourceType
                fragment.navigator!!.navigate(
                    MediaViewerFragment.newInstance(source),
                    addToBackStack = true
                )
            }
        }
    }
}
