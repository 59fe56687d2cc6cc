package androidx.core.widget

import actions.ActionItem
import android.view.View
import app.download.model.DeleteFullDownloadInfo
import app.resources.ResourceProvider
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemMediaViewerPhotoBinding
import entities.DownloadItem
import media.ErrorItem
import messages.messageRes
import java.text.DateFormat
import java.util.Date

/**
 * The app's classes merged under this name. With a photo page's binding it is an image-load
 * callback: when the picture comes, the progress goes; when it can't be read, the page shows its
 * error picture instead. With the texts, it is the downloads list's mapper: a stored download's
 * rows to what its list row shows; a failed download offers to try again.
 */
class k_2 private constructor(private val binding: ItemMediaViewerPhotoBinding?, private val resources: ResourceProvider?) {

    constructor(binding: ItemMediaViewerPhotoBinding) : this(binding, null)

    constructor(resources: ResourceProvider) : this(null, resources)

    fun onSuccess() {
        binding!!.progressBar.visibility = View.GONE
    }

    fun onError() {
        binding!!.progressBar.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
    }

    /** A link that could not be resolved. */
    fun y(item: DownloadItem) = error(item, null, item.url, resources!!.getString(item.info!!.error!!.messageRes()), item.info?.throwable)

    /** A post whose media were not all saved. */
    fun z(item: DownloadItem): ErrorItem {
        val media = item.media
        val message = resources!!.getString(R.string.downloads_error_media, media?.countDownloadedMedia ?: 0, media?.countMedia ?: 0)
        return error(item, item.profile?.pictureUrl, item.profile?.let(::v) ?: item.url, message, media?.throwable)
    }

    /** The rows a delete takes away. */
    fun u(item: DownloadItem): DeleteFullDownloadInfo {
        val download = item.full.download
        return DeleteFullDownloadInfo(
            download.id,
            download.downloadInfoId,
            item.media?.id,
            download.postInfoId ?: item.full.fullPost?.postInfo?.id,
            download.postId,
        )
    }

    /** The post's line: its author. */
    fun v(profile: DownloadItem.Profile): String? = profile.username

    private fun error(item: DownloadItem, preview: String?, title: String, message: String, throwable: String?) = ErrorItem(
        item.id,
        item.url,
        u(item),
        preview,
        DateFormat.getDateTimeInstance(2, 3).format(Date(item.timestamp)),
        title,
        message,
        listOf(ActionItem.RETRY),
        throwable,
        null,
    )
}
