package relations

import app.download.model.FullDownload
import app.download.model.FullPost
import entities.Download
import entities.DownloadPostInfo
import entities.Post
import entities.PostInfo2

/**
 * A saved post as the media worker reads it: its Post row (downloadPost), the post's PostInfo
 * (post) and the download state of its media (state, a DownloadPostInfo row).
 */
class DownloadPostWithDetails(val downloadPost: Post, val post: PostInfo2, val state: DownloadPostInfo)

/** A Download row, with its saved post once the media worker has made one. */
class DownloadWithDetails(val download: Download, val details: DownloadPostWithDetails?)

fun FullDownload.withDetails() = DownloadWithDetails(download, fullPost?.details())

fun FullPost.details(): DownloadPostWithDetails? =
    if (postInfo != null && downloadPostInfo != null) DownloadPostWithDetails(post, postInfo!!, downloadPostInfo!!) else null
