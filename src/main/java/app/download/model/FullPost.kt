/*
 * Pairs a post with its optional post info and download post info.
 */
package app.download.model

import entities.DownloadPostInfo
import entities.Post
import entities.PostInfo2

data class FullPost(
    val post: Post,
    val postInfo: PostInfo2?,
    val downloadPostInfo: DownloadPostInfo?,
) {
    /**
     * Uses Post(0, 0, 0) as the post when only the two info records are supplied.
     */
    constructor(postInfo: PostInfo2?, downloadPostInfo: DownloadPostInfo?) : this(
        post = Post(0, 0, 0),
        postInfo = postInfo,
        downloadPostInfo = downloadPostInfo
    )
}
