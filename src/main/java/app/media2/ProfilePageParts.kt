package app.media2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.convert.toDownloadResources
import app.livedata.ResultChannel
import app.livedata.ValueEmitter
import app.media.adapter.MediaItem
import app.media.adapter.MediaItemViewHolder
import app.media.adapter.ShareItem
import app.media.state.MediaState
import app.media.status.MediaStatus
import app.profile.model.ProfilePost
import app.profile.model.ProfilePostData
import app.download.model.PostSource
import app.page.MediaPage
import app.adapter.ProfileMediaAdapter
import app.model2.ProfileDownloadMode
import browser.BrowserFragment
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.FragmentNavigator

// A page's events and its error messages (string resources) as MediaLoader declares them.
typealias PageEvent = ValueEmitter<Any?>

typealias PageErrors = ResultChannel<Int>

// The page's view model under the name the profile screen gives it.
typealias ProfilePageViewModel = MediaLoader

/** Whether a media of the service is saved on the device: a Media row of it has its file. */
object DownloadedMediaCheck {
    fun check(instagramId: String): Boolean =
        AppDatabase.instance.query("SELECT COUNT(*) FROM Media WHERE instagramId = ? AND uri IS NOT NULL", arrayOf(instagramId))
            .use { it.moveToFirst() && it.getInt(0) > 0 }
}

/** A post of a profile's page as the media worker saves it. */
fun ProfilePost.toPostInfo(username: String): PostInfo = PostInfo(
    "https://www.instagram.com/p/$shortcode/",
    username,
    media.orEmpty().map { MediaInfo(it.id, toDownloadResources(it.mediaResources), it.previewUrl, it.contentType, false, it.position) },
    caption.orEmpty(),
    type,
)

/**
 * A page's posts as rows: their preview, kind, caption and which media are saved (the filter
 * asks), with the mode's checkbox; selectAll chooses each new row.
 */
fun MediaLoader.toItems(posts: List<ProfilePost>, mode: ProfileDownloadMode, selectAll: Boolean, saved: List<MediaStatus>): List<MediaItem> =
    posts.map { post ->
        itemCache[post.id] = post
        val states = post.media.orEmpty().map { media -> MediaState(media.id, saved.any { it.location == media.id && it.checked }) }
        val download = mode == ProfileDownloadMode.DOWNLOAD
        MediaItem(states, post.type, post.thumbnailUrl, post.caption.orEmpty(), false,
            ShareItem(post.id, post.shortcode, post.caption, states), download, download && selectAll)
    }

/** The rows again for a mode: the checkboxes show in the download mode; selectAll chooses each row. */
class ProfileLoadItemsCoroutine(
    private val items: ArrayList<MediaItem>,
    private val isDownloadMode: Boolean,
    private val bypassReadyCheck: Boolean,
) : suspend (CoroutineScope) -> ArrayList<MediaItem> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<MediaItem> = items.mapTo(ArrayList()) {
        it.copy(checkBoxVisible = isDownloadMode, isChecked = isDownloadMode && !it.isUnknownPost && (bypassReadyCheck || it.isChecked))
    }
}

/** A tapped row: in the view mode its post opens in the viewer, in the download mode it is chosen or not. */
class ProfileItemOpenCoroutine(
    private val viewModel: MediaLoader,
    private val item: MediaItem,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.mode == ProfileDownloadMode.DOWNLOAD) {
            viewModel.toggleItem(item, position)
        } else {
            viewModel.openMediaEvent.emit(viewModel.openItem(item))
        }
    }
}

/** A page's action: REFRESH loads it again from the first page. */
class ProfileActionCoroutine(
    private val action: app.action.ActionItem,
    private val viewModel: MediaLoader,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            app.action.ActionItem.REFRESH -> viewModel.processQueue(true)
        }
    }
}

/**
 * The page's lazy parts and the confirm of its dialog: 1 the grid's adapter, 2 its column count,
 * 3 the service's page in the in-app browser (to pass its check).
 */
class ProfilePageCallback(private val fragment: ProfilePageFragment<*>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> ProfileMediaAdapter(fragment, listOf(ProfileItemClickListener(fragment), ProfileItemLongClickListener(fragment)))
        2 -> COLUMNS
        else -> FragmentNavigator.navigate(fragment.navigator!!, BrowserFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("ARG_URL", "https://www.instagram.com")
                putBoolean("ARG_PASS_CAPTCHA", true)
            }
        }, true)
    }

    companion object {
        const val COLUMNS = 3
    }
}

/** The rows below the posts (a loading row while the next page loads). */
class ActionDispatcher {
    var rows: List<Any> = emptyList()
        private set

    var onChange: () -> Unit = {}

    fun dispatch(rows: List<Any>) {
        this.rows = rows
        onChange()
    }
}

/** The posts' rows (a third of the width each) and the rows below them (the full width). */
class ProfileSpanSizeLookup(private val fragment: ProfilePageFragment<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if ((fragment.itemAdapter as ProfileMediaAdapter).isFooter(position)) ProfilePageCallback.COLUMNS else 1
}

// The filter a page maps its posts with: which of their media are saved.
typealias PageItemsCallback = ProfileFilterCoroutine

/** The viewer's source of a row's post, opened at its first media. */
fun MediaLoader.postSource(item: MediaItem, username: String): Any {
    val post = itemCache[item.shareItem.id] as ProfilePost
    return PostSource(post.shortcode.orEmpty(), post.media.orEmpty(), 0, username, post.caption)
}

/** The rows of a page of posts (its tagged posts come as ProfilePostData), their saved media marked. */
suspend fun MediaLoader.pageItems(page: MediaPage, mode: ProfileDownloadMode, selectAll: Boolean, filter: ProfileFilterCoroutine): List<MediaItem> {
    val posts = page.items.map { it as? ProfilePost ?: (it as ProfilePostData).run { ProfilePost(id, type, shortcode, caption, media, thumbnailUrl) } }
    return toItems(posts, mode, selectAll, filter(posts.flatMap { post -> post.media.orEmpty().map { it.id } }))
}

// The page's view model under the name the mode's runners take it by.
typealias EntryProcessor = MediaLoader
