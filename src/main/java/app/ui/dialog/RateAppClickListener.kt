/*
 * Drives the rate-app dialog through its steps by reusing the same title and two buttons. Mode 0,
 * the first screen's yes, relabels the views with the follow-up question and rebinds the buttons
 * to modes 2 and 3. Modes 1 and 3 clear the show-dialog preference and dismiss. Mode 2 hides the
 * question, shows the thanks text, clears the preference, and then schedules FragmentRunnable.
 */
package app.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import app.settings.DataHelper
import app.tasks.FragmentRunnable
import com.vellator.instasave.R

class RateAppClickListener(
    private val owner: RateAppDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dialog = owner
        when (mode) {
            0 -> {
                val binding = dialog.binding
                val views = listOf(
                    binding.e,
                    binding.c,
                    binding.b
                )
                // The three views are hidden, given new texts, and then shown again as one group.
                RateAppDialog.setViewsVisibility(View.INVISIBLE, views)
                val title = dialog.getString(R.string.rate_dialog_after_like_title)
                val titleView = binding.e
                titleView.text = title
                val yesButton = binding.c
                val yesText = dialog.getString(R.string.rate_dialog_after_like_yes_text)
                yesButton.text = yesText
                val noText = dialog.getString(R.string.rate_dialog_after_like_no_text)
                val noButton = binding.b
                noButton.text = noText
                // Replacing the listeners means the next click on c goes to mode 2 and the next
                // click on b goes to mode 3, not to modes 0 and 1.
                yesButton.setOnClickListener(RateAppClickListener(dialog, 2))
                noButton.setOnClickListener(RateAppClickListener(dialog, 3))
                val visibleViews = listOf(
                    titleView,
                    yesButton,
                    noButton
                )
                RateAppDialog.setViewsVisibility(View.VISIBLE, visibleViews)
            }
            1 -> {
                // Saves false under the show-dialog key. Modes 1, 2 and 3 each do this, so only
                // mode 0 leaves the flag as it was.
                DataHelper.preferences.save(false, "KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED")
                dialog.dismiss()
            }
            2 -> {
                val binding = dialog.binding
                val views = listOf(
                    binding.e,
                    binding.c,
                    binding.b
                )
                // The title and buttons stay hidden in this step, and only d is made visible,
                // holding the thanks text.
                RateAppDialog.setViewsVisibility(View.INVISIBLE, views)
                val notificationText = dialog.getString(R.string.rate_dialog_after_like_thanks_feedback_text)
                val notificationView = binding.d
                notificationView.text = notificationText
                notificationView.visibility = View.VISIBLE
                DataHelper.preferences.save(false, "KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED")
                // The handler runs on the main looper, so FragmentRunnable with mode 5 runs on the
                // UI thread 228 milliseconds later. The thanks text stays on screen until then.
                val dismissHandler = Handler(Looper.getMainLooper())
                dismissHandler.postDelayed(FragmentRunnable(dialog, 5), 228L)
            }
            else -> {
                DataHelper.preferences.save(false, "KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED")
                dialog.dismiss()
            }
        }
    }
}
