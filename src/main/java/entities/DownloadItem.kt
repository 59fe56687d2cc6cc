package entities

import app.download.model.FullDownload
import app.download.model.FullPost
import app.media.MediaType

/**
 * A Download row as the downloads list reads it: a link's row carries the info step, a saved
 * post's row its post and media step; file is the post's first saved file, null once it is gone.
 */
data class DownloadItem(val full: FullDownload, val file: String?) {
    val id: Long get() = full.download.id
    val url: String get() = full.download.url ?: profile?.url.orEmpty()
    val timestamp: Long get() = full.download.dateCreated
    val info: DownloadInfo? get() = full.downloadInfo
    val media: DownloadPostInfo? get() = full.fullPost?.downloadPostInfo
    val profile: Profile? get() = (full.fullPost?.postInfo ?: full.postInfo)?.let { Profile(it, full.fullPost) }

    /** The saved post as its row shows it: its Post row, author, preview, caption and kind. */
    class Profile(private val info: PostInfo2, private val post: FullPost?) {
        val id get() = post?.post?.id ?: 0L
        val url get() = info.url
        val username get() = info.username
        val pictureUrl get() = info.thumbnailPath
        val fullName get() = info.caption
        val kind get() = info.type?.let { MediaType.valueOf(it.name) } ?: MediaType.UNKNOWN
    }
}
