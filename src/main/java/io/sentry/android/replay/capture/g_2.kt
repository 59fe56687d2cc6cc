package io.sentry.android.replay.capture

import androidx.lifecycle.lifecycleScope
import app.actions2.OverviewFragment
import app.actions2.SaveDownloadCoroutine
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.databinding.ItemHelpDownloadShareBinding
import kotlinx.coroutines.launch

/** The app's list rows' attach actions under this name: the kind picks the row. */
class g_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // A help page shown again starts from its first step.
            14 -> (first as ItemHelpDownloadShareBinding).scrollView.scrollTo(0, 0)
            // The overview saves a post's media once the storage permission is there.
            24 -> (first as OverviewFragment).lifecycleScope.launch(block = SaveDownloadCoroutine(first, second as DownloadInfo))
        }
    }
}
