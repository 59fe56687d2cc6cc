package app.download

import app.download.model.SourceType
import app.mediaviewer.MediaViewerFragment
import navigation.navigate

/**
 * ProfileActionHandler2's kind that opens the media viewer (a highlight, the stories or the
 * profile picture), and ProfileFragment.observeViewModel's line that feeds it:
 *     observeEvent(viewModel.source, ProfileEventHandler(this, 1))
 * They go back into their files once app/mediaviewer/MediaViewerFragment.kt is in the build.
 */
class ProfileActionHandler2Pending(private val fragment: ProfileFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(array: Any?) {
        when (kind) {
            1 -> {
                val screen = array as SourceType
                // navigationHost!! throws when the fragment has no host.
                fragment.navigationHost!!.navigate(MediaViewerFragment.newInstance(screen), true)
            }
        }
    }
}
