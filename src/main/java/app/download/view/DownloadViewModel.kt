package app.download.view

import app.livedata.ValueEmitter
import app.media.model.PostConfig
import app.media.presenter.MediaPresenter
import com.vellator.instasave.core.domain.entity.download.DownloadInfo

/**
 * The media choice of a download: its pages are the media of the download's posts, and the
 * chosen ones are saved as the same posts with only those media.
 */
class DownloadViewModel(private val info: DownloadInfo) :
    MediaPresenter(PostConfig(info.posts.firstOrNull()?.username.orEmpty(), info.posts.flatMap { it.media })) {

    // The chosen posts wait for the storage permission (chooseEvent); its answer sends them on
    // (ActionHandler kind 12).
    val chooseEvent = ValueEmitter<DownloadInfo>()
    val downloadEvent = ValueEmitter<DownloadInfo>()
    val closeEvent = ValueEmitter<Unit>()
    val permissionDeniedEvent = ValueEmitter<Unit>()

    init {
        // One page or none is loaded by setupPages already.
        if (config.pages.size > 1) loadMediaJob(false)
    }

    override suspend fun loadMedia(media: List<*>) {
        val chosen = info.posts
            .map { post -> post.clone(post.media.filter { it in media }) }
            .filter { it.media.isNotEmpty() }
        chooseEvent.send(DownloadInfo(chosen))
    }
}
