package io.sentry.android.replay.video

import com.bumptech.glide.Glide
import com.vellator.instasave.databinding.ItemDownloadsDownloadedBinding
import com.vellator.instasave.databinding.ItemDownloadsErrorBinding
import com.vellator.instasave.databinding.ItemNotificationBinding

/** The app's list rows' recycle actions under this name: the kind picks the row. */
class d_2(private val target: Any?, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // A recycled notice row drops its picture's load, so it can't show up in the next row.
            // A recycled downloaded row drops its preview, an error row the buttons its bind added.
            7 -> (target as ItemDownloadsDownloadedBinding).thumbnail.setImageDrawable(null)
            8 -> (target as ItemDownloadsErrorBinding).actionsLayout.removeAllViews()
            19 -> (target as ItemNotificationBinding).ivImage.let { Glide.with(it).clear(it) }
        }
    }
}
