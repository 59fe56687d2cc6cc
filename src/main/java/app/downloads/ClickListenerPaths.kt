package app.downloads

import android.view.View
import app.helpdetails.HelpDetailsFragment
import app.notifications.NotificationsFragment
import app.notifications.actionClick
import app.support.SupportScreen

/**
 * One listener type serves many screens. The path picks both the cast applied to target and the
 * action, so each path must be paired with its matching target type. The paths in the build; the
 * others wait in ClickListener.kt.
 */
class ClickListener(
    val target: Any,
    val path: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (path) {
            0 -> {
                val viewModel = (target as DownloadsFragment).getViewModel()
                com.bumptech.glide.e_2.g(viewModel.actionClick)
            }
            1 -> {
                val viewModel = (target as NotificationsFragment).viewModel
                com.bumptech.glide.e_2.g(viewModel.actionClick)
            }
            2 -> {
                val viewModel = (target as HelpDetailsFragment).viewModel.value
                com.bumptech.glide.e_2.g(viewModel.actionClick)
            }
            5 -> {
                val viewModel = (target as SupportScreen).viewModel.value
                com.bumptech.glide.e_2.g(viewModel.actionClick)
            }
        }
    }

}
