package app.util2

import app.adapter.ItemAdapter
import app.download.model.FullPost
import app.download.model.MediaType
import post.PostItem
import post.PostSource

/** Maps the database's rows to the items the lists show. */
object CollectorHelper {

    /**
     * A saved post as the home grid shows it: its thumbnail and kind, how many of its media are
     * saved out of how many, and whether its download runs or failed.
     */
    @JvmStatic
    fun mapPost(post: FullPost): PostItem {
        val type = post.postInfo?.type ?: MediaType.UNKNOWN
        val download = post.downloadPostInfo
        val downloading = download?.isDownloading == true
        val failed = download != null && !downloading &&
            (download.error != null || download.countDownloadedMedia != download.countMedia)
        return PostItem(
            thumbnailPath = post.postInfo?.thumbnailPath,
            postType = type,
            postTypeCode = download?.countMedia ?: 0,
            countAllMedia = download?.countDownloadedMedia ?: 0,
            isProgressVisible = downloading,
            // A post of several media shows how many of them are saved.
            isDoneVisible = (download?.countMedia ?: 0) > 1,
            isErrorVisible = failed,
            isCancelVisible = downloading,
            isPostTypeVisible = type != MediaType.PHOTO && type != MediaType.UNKNOWN,
            sharedItem = PostSource(post),
        )
    }

    /** Shows these models as the section's rows (the overview's sections). */
    @JvmStatic
    fun update(adapter: ItemAdapter, models: List<*>) = adapter.setItems(models)
}
