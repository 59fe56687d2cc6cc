/*
 * Holds the observable state of a post's media picker: which pages are chosen, how many, and which
 * selection mode the screen shows. On creation the page count picks a mode, and a post with fewer
 * than two pages is loaded at once with every page chosen. Changes to the page state run under the
 * mutex: the new state is built, published to pageState, and then loadPageCount recounts the
 * chosen pages into pageInfo and loading. Subclasses supply loadMedia and may override onReset and
 * loadMediaPage.
 */
package app.media.presenter

import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.media.model.LoadState
import app.media.model.PageInfo
import app.media.model.PostConfig
import app.media.selection.MediaSelection
import androidx.lifecycle.viewModelScope
import app.media.page.MediaPage
import app.media.state.SelectionState
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import viewmodel.ViewModelBase

abstract class MediaPresenter(protected val config: PostConfig) : ViewModelBase() {

    val items = StateHolder(config.media)
    val loading = StateHolder(false)
    val pageState = StateHolder(LoadState())
    val selectedItem = StateHolder<MediaSelection?>(null)
    val canScroll = StateHolder(false)
    val selectedMedia = StateHolder<MediaSelection?>(null)
    val canGoBack = StateHolder(false)
    val pageInfo = StateHolder<PageInfo?>(null)

    val swipeEvents = ValueEmitter<Any>()
    val navigationEvents = ValueEmitter<Any>()

    /**
     * Passed as the first argument of each MediaSelection built in setupPages.
     */
    var currentPage: Int = 0

    /**
     * Guards each swap of pageState and its recount in loadMediaJob2 and selectAll; a kotlinx
     * Mutex is not reentrant, so code already holding it must not call loadMediaJob2 directly.
     */
    val mutex: Mutex = Mutex()

    init {
        val pages = config.pages
        setupPages(pages.size)
        // Starts the count at 1 when config names a selected page and at 0 otherwise;
        // loadPageCount later replaces it.
        pageInfo.value = PageInfo(if (config.selectedIndex > -1) 1 else 0, pages.size)
    }

    // Chooses the selection mode from the number of pages
    fun setupPages(startIndex: Int) {
        // Receives the page count from init despite its name: 1 page reloads with every page
        // chosen, 5 pages set selectedItem and allow scrolling, 12 pages set selectedMedia and
        // allow going back.
        when {
            startIndex < 2 -> {
                loadMediaJob(true)
            }
            startIndex < 10 -> {
                canGoBack.value = false
                selectedItem.value = MediaSelection(currentPage, startIndex)
                canScroll.value = true
            }
            else -> {
                canScroll.value = false
                selectedMedia.value = MediaSelection(currentPage, startIndex)
                canGoBack.value = true
            }
        }
    }

    abstract suspend fun loadMedia(media: List<*>)
    open fun onReset() { }

    // Counts the loaded pages off the main thread and marks when all are loaded
    suspend fun loadPageCount() {
        val count = withContext(Dispatchers.IO) {
            countPages()
        }

        pageInfo.value = PageInfo(count, config.pages.size)
        // With 3 of 3 pages chosen, loading becomes true; with 2 of 3, it is false.
        loading.value = count == config.pages.size
    }

    fun loadMediaJob(reload: Boolean) = viewModelScope.launch { loadMediaJob2(reload) }

    fun selectMedia(position: Int, isSelected: Boolean) = viewModelScope.launch { SelectMediaJob(this@MediaPresenter, position, isSelected).run() }

    /** The submit button: the chosen media go on to loadMedia, or swipeEvents tells that none is. */
    fun submitSelection() = viewModelScope.launch { LoadMediaJob(this@MediaPresenter).run() }

    /** The pages of the post's media; a reload chooses them all, else each keeps its choice. */
    open fun loadMediaPage(reload: Boolean): LoadState {
        // Keeps earlier choices by reading the current pageState; entries that are not MediaPage
        // are dropped, and a page counts as chosen when its media equals a chosen one.
        val chosen = (pageState.value.pages as List<*>).filterIsInstance<MediaPage>().filter { it.isSelected }.map { it.media }
        // With reload false, selectedIndex 1 and nothing chosen before, only the page at index 1
        // is selected.
        val pages = config.pages.mapIndexed { index, media ->
            MediaPage(media as MediaInfo, reload || index == config.selectedIndex || media in chosen)
        }
        return SelectionState(pages)
    }

    /** The "all" box: every page chosen, or none. */
    fun selectAll(isSelected: Boolean) = viewModelScope.launch {
        mutex.withLock {
            pageState.value = SelectionState(config.pages.map { MediaPage(it as MediaInfo, isSelected) })
            loadPageCount()
        }
    }

    /**
     * Casts every page to MediaPage, so pageState must hold only MediaPage entries, both here and
     * in chosenMedia.
     */
    fun countPages(): Int = (pageState.value.pages as List<*>).count { (it as MediaPage).isSelected }

    fun chosenMedia(): List<MediaInfo> = (pageState.value.pages as List<*>).map { it as MediaPage }.filter { it.isSelected }.map { it.media }
}
