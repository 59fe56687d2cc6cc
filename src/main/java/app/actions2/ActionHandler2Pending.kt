package app.actions2

import app.download.view.DownloadFragment
import app.search.SearchFragment
import downloadargs.DownloadRequest
import navigation.FragmentNavigator

/**
 * ActionHandler2's kinds that open the profile search (app.search.SearchFragment, whose requests
 * wait for app/auth2/RequestManager.kt) and the media choice screen
 * (app.download.view.DownloadFragment, which no file holds); they go back into its when once those
 * are in the build.
 */
class ActionHandler2Pending(private val fragment: OverviewFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (action) {
            9 -> FragmentNavigator.open(fragment.navigationHost!!, SearchFragment(), true, 12)

            10 -> {
                val request = o as DownloadRequest
                FragmentNavigator.open(fragment.navigationHost!!, DownloadFragment.newInstance(request), true, 12)
            }

        }
    }
}
