package app.mediaviewer

import androidx.fragment.app.Fragment
import export.ExportFragment
import exportmodel.ExportRequest
import navigation.FragmentNavigator

/**
 * MediaViewerActionHandler's kind that opens the media choice screen (export.ExportFragment); it
 * goes back into its when once that is in the build.
 */
class MediaViewerActionHandlerPending(private val fragment: MediaViewerFragment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            28 -> {
                val exportRequest = p1 as ExportRequest
                FragmentNavigator.navigate(fragment.router!!, ExportFragment.newInstance(exportRequest), true)
            }

        }
        return Unit
    }
}
