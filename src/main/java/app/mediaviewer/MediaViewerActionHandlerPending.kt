package app.mediaviewer

import androidx.fragment.app.Fragment
import app.download.ProfileFragment
import app.model2.ItemModel
import export.ExportFragment
import exportmodel.ExportRequest
import navigation.FragmentNavigator

/**
 * MediaViewerActionHandler's kinds that open the media choice screen (export.ExportFragment) and the
 * profile screen (app/download/ProfileFragment.kt); they go back into its when once those are in
 * the build.
 */
class MediaViewerActionHandlerPending(private val fragment: MediaViewerFragment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            28 -> {
                val exportRequest = p1 as ExportRequest
                FragmentNavigator.navigate(fragment.router!!, ExportFragment.newInstance(exportRequest), true)
            }

            else -> {
                // Catches every kind not listed above, including out-of-range values, and expects
                // an ItemModel.
                val item = p1 as ItemModel
                FragmentNavigator.navigate(fragment.router!!, ProfileFragment.newInstance(item), true)
            }
        }
        return Unit
    }
}
