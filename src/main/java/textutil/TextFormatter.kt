package textutil

import actions.ActionItem
import com.vellator.instasave.R

/** The labels of the failed downloads' buttons. */
object TextFormatter {

    fun format(action: ActionItem): Int = when (action) {
        ActionItem.DOWNLOAD -> R.string.downloads_action_download
        ActionItem.DETAILS -> R.string.downloads_action_details
        ActionItem.CAPTION -> R.string.downloads_action_caption
        ActionItem.COPY_URL -> R.string.downloads_action_copy_url
        ActionItem.CHECK_PROFILE -> R.string.downloads_action_check_profile
        ActionItem.CANCEL -> R.string.downloads_action_cancel
        ActionItem.RETRY -> R.string.downloads_action_retry
    }
}
