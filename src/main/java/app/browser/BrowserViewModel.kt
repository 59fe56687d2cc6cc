package app.browser

import androidx.lifecycle.viewModelScope
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.ViewModelBase

/**
 * The in-app browser's state: the page's address and title bars, the load progress and the
 * one-shot commands the screen runs on its WebView. A given title stays; without one the page's
 * own title shows. passCaptcha marks a visit that lets the user pass the service's check in the
 * browser, whose cookies the app's requests share.
 */
class BrowserViewModel(
    private val startUrl: String?,
    private val givenTitle: String?,
    val passCaptcha: Boolean
) : ViewModelBase() {

    val url = StateHolder(startUrl ?: "")
    val isUrlVisible = StateHolder(startUrl != null)
    val title = StateHolder(givenTitle ?: "")
    val isTitleVisible = StateHolder(givenTitle != null)
    val isProgressVisible = StateHolder(false)
    val progress = StateHolder(0)

    val loadUrlEvent = ValueEmitter<String>()
    val reloadEvent = ValueEmitter<Unit>()
    val closeEvent = ValueEmitter<Unit>()
    val goBackEvent = ValueEmitter<Unit>()
    val errorEvent = ValueEmitter<String>()

    init {
        // Posted rather than run at once: the screen makes this view model while it starts
        // observing it, so the first page is asked for once the screen listens.
        if (startUrl != null) viewModelScope.launch(Dispatchers.Main) { loadUrlEvent.emit(startUrl) }
    }

    fun onPageStarted(pageUrl: String) {
        url.setValue(pageUrl)
        isUrlVisible.setValue(true)
        isProgressVisible.setValue(true)
    }

    fun onPageFinished() {
        isProgressVisible.setValue(false)
    }

    fun onProgressChanged(newProgress: Int) {
        progress.setValue(newProgress)
    }

    fun onReceivedTitle(pageTitle: String?) {
        if (givenTitle != null || pageTitle.isNullOrEmpty()) return
        title.setValue(pageTitle)
        isTitleVisible.setValue(true)
    }

    fun onError(description: String) {
        isProgressVisible.setValue(false)
        errorEvent.emit(description)
    }

    fun onRefresh() = com.bumptech.glide.e_2.g(reloadEvent)
}
