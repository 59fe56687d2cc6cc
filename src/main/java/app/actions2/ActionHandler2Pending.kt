package app.actions2

import app.download.view.DownloadFragment
import downloadargs.DownloadRequest
import navigation.FragmentNavigator

/**
 * ActionHandler2's kind that opens the media choice screen (app.download.view.DownloadFragment,
 * which no file holds); it goes back into its when once that is in the build.
 */
class ActionHandler2Pending(private val fragment: OverviewFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (action) {
            10 -> {
                val request = o as DownloadRequest
                FragmentNavigator.open(fragment.navigationHost!!, DownloadFragment.newInstance(request), true, 12)
            }

        }
    }
}
