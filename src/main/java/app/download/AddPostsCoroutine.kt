/*
 * Copies the posts selected in the download view model into the caller's list. Each post and each
 * of its media items is rebuilt so that it carries the request's username, and every media item
 * gets a fixed false as its fifth argument.
 */
package app.download

import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import mapper.toDomain

internal class AddPostsCoroutine(
    private val targetPosts: ArrayList<PostInfo>,
    private val viewModel: DownloadViewModel
) {

    suspend operator fun invoke(): Boolean {
        val username = viewModel.request.username
        val storiesList = Fg.m_2.u0(viewModel.selectedVideos.posts).map {
            val mediaList = it.mediaList.map { media ->
                MediaInfo(
                    media.shortCode,
                    media.takenAt.toDomain(),
                    media.url,
                    media.urlType,
                    false,
                    media.visibility
                )
            }

            PostInfo(
                it.postId,
                username,
                mediaList,
                it.isFavourite,
                it.shortCode
            )
        }

        val storyDownloadInfo = DownloadInfo(storiesList)
        // ArrayList.addAll returns true only when the list grew, so an empty selection returns
        // false.
        return targetPosts.addAll(storyDownloadInfo.posts)
    }
}
