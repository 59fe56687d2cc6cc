package infoworker

import app.api.model.HighlightData
import app.model.HighlightItems
import app.model.Stories
import app.model.UserPost
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.services.download.info.workers.DownloadInfoWorker
import com.vellator.instasave.services.download.media.entity.MediaInfo
import com.vellator.instasave.services.download.media.entity.MediaResourcesInfo
import com.vellator.instasave.services.download.media.entity.PostInfo
import media2.LocalMediaInfo
import media2.ResourceEntry
import post.PostType

/**
 * Makes the worker's post of what a loader found: its media with each file's sizes, marked when
 * the app has saved them before. kind tells the loader: 5 a post, 0 one story, 1 a user's
 * stories, 2 a highlight, 3 an audio page, 4 a shared story.
 */
internal class PostInfoMapper(private val url: String, private val worker: DownloadInfoWorker, private val kind: Int) : (Any?) -> PostInfo {

    override fun invoke(data: Any?): PostInfo {
        if (data is Stories) {
            val username = url.substringAfter("/stories/").substringBefore("/")
            // One story's link names its media id after the username.
            val storyId = url.substringAfter("/stories/$username/", "").substringBefore("/")
            val media = data.items.filter { kind != 0 || it.id == storyId }
            return PostInfo(url, username, media.map { it.toMediaInfo() }, "", PostType.STORIES)
        }
        // A highlight's items come with their owner; a shared story's come alone.
        if (data is HighlightData) return PostInfo(url, data.username, data.media.map { it.toMediaInfo() }, data.caption ?: "", PostType.STORIES)
        if (data is HighlightItems) return PostInfo(url, "", data.items.map { it.toMediaInfo() }, "", PostType.STORIES)
        val post = data as UserPost
        return PostInfo(url, post.username, post.media.map { it.toMediaInfo() }, post.caption, PostType.valueOf(post.type.name))
    }

    private fun LocalMediaInfo.toMediaInfo() = MediaInfo(
        id,
        mediaResources.filterIsInstance<ResourceEntry>()
            .map { MediaResourcesInfo(it.url, it.parent?.width ?: 0, it.parent?.height ?: 0) },
        previewUrl,
        contentType,
        isSaved(id),
        position,
    )

    // A media counts as downloaded while a Media row of it has a saved file.
    private fun isSaved(mediaId: String): Boolean =
        AppDatabase.instance.query("SELECT COUNT(*) FROM Media WHERE instagramId = ? AND uri IS NOT NULL", arrayOf(mediaId))
            .use { it.moveToFirst() && it.getInt(0) > 0 }
}
