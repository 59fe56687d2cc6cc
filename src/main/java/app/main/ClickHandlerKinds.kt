package app.main

import android.view.View

// Click listener for the views of the main fragment; clickType selects the action. The kinds in
// the build; the others (another app's buttons) wait in ClickHandler.kt.
class ClickHandler(
    private val fragment: MainFragment,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            1 -> {
                val viewModel = fragment.viewModel
                val clipboard = fragment.clipboardHelper.manager
                // Stays null when no clip text can be read, so paste is skipped.
                var text: String? = null
                // Text is read when there is a clip or the clip announces plain text
                if (clipboard.hasPrimaryClip() ||
                    clipboard.primaryClipDescription?.hasMimeType("text/plain") == true
                ) {
                    // Only the first clip item is read; an item without text yields null.
                    text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                }
                if (text != null) {
                    viewModel.paste(text)
                }
            }
        }
    }
}
