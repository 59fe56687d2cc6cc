package io.sentry.android.replay.capture

import com.vellator.instasave.databinding.ItemHelpDownloadShareBinding

/** The app's list rows' attach actions under this name: the kind picks the row. */
class g_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // A help page shown again starts from its first step.
            14 -> (first as ItemHelpDownloadShareBinding).scrollView.scrollTo(0, 0)
        }
    }
}
