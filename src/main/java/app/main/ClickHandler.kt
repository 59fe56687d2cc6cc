/*
 * Routes clicks from MainFragment views to its view model. The action is fixed by the clickType
 * given at construction, not by the clicked view, which onClick ignores. Most types pass one of
 * the view model's click fields to e_2.g. Others launch a suspend call in viewModelScope, paste
 * clipboard text, open a web page, or post which pager page is showing. Types 0, 5 and 14 share
 * galleryClick, types 4, 11 and 16 share awemeClick, and any unmatched type, negative ones
 * included, falls to instaClick.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.e_2
import kotlinx.coroutines.launch

// Click listener for the views of the main fragment; clickType selects the action.
class ClickHandler(
    private val fragment: MainFragment,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0, 5 -> e_2.g(fragment.viewModel.galleryClick)
            1 -> {
                val viewModel = fragment.viewModel
                val clipboard = fragment.clipboardHelper.manager
                var text: String? = null
                // Text is read when there is a clip or the clip announces plain text
                if (clipboard.hasPrimaryClip() ||
                    clipboard.primaryClipDescription?.hasMimeType("text/plain") == true
                ) {
                    // Only the first clip item is read, and an item with no text leaves text null.
                    text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                }
                // When no text was found, paste is not called at all.
                if (text != null) {
                    viewModel.paste(text)
                }
            }
            2 -> e_2.g(fragment.viewModel.storiesClick)
            3 -> e_2.g(fragment.viewModel.highlightsClick)
            4 -> e_2.g(fragment.viewModel.awemeClick)
            6 -> e_2.g(fragment.viewModel.pinClick)
            // The NEW_TASK flag starts the view intent in its own task.
            7 -> fragment.requireContext().startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://t.me/sample_channel"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            8 -> e_2.g(fragment.viewModel.taskManagerSettingsClick)
            9 -> e_2.g(fragment.viewModel.camSettingsClick)
            10 -> {
                val viewModel = fragment.viewModel
                // The launch is tied to viewModelScope, so it outlives the fragment and is
                // cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.checkEmpty() }
            }
            11 -> e_2.g(fragment.viewModel.awemeClick)
            12 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.goBack() }
            }
            13 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.showHelp() }
            }
            14 -> e_2.g(fragment.viewModel.galleryClick)
            15 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.clearNext() }
            }
            16 -> e_2.g(fragment.viewModel.awemeClick)
            // Reports whether the pager shows its first page
            17 -> if (fragment.binding.viewPager.currentItem == 0) {
                fragment.viewModel.isFirstPageSelected.post(true)
            } else {
                fragment.viewModel.isFirstPageSelected.post(false)
            }
            18 -> e_2.g(fragment.viewModel.ytExpandClick)
            else -> e_2.g(fragment.viewModel.instaClick)
        }
    }
}
