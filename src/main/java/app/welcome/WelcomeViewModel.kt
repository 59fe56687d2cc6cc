package app.welcome

import androidx.lifecycle.viewModelScope
import app.delegates.SecondItemModel
import app.interactors.StorageInteractor
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.launch
import theme.ThemeItem
import theme.ThemeMode
import viewmodel.ViewModelBase
import welcome.WelcomeBenefitsItem
import welcomemodels.ThemeListItem

/**
 * The welcome flow shown on the first start: the welcome page, the theme page and the last page.
 * WelcomeFragment shows the pages and sends the user's steps back through the events.
 */
class WelcomeViewModel(val interactor: StorageInteractor, private val premiumRepository: c_2) : ViewModelBase() {

    val pages = StateHolder<List<Any>>(emptyList())

    val recreateEvent = ValueEmitter<Unit>()

    val pageEvent = ValueEmitter<Int>()

    val openMainEvent = ValueEmitter<Unit>()

    // Swiping stays off on the first page until it is accepted.
    val userInputEnabled = StateHolder(false)

    init {
        viewModelScope.launch { showWelcome(this@WelcomeViewModel) }
    }

    /** The pages in their order; the theme page marks the stored theme. */
    suspend fun loadPages() {
        val current = interactor.dataHelper.getThemeMode()
        val themes = ThemeMode.entries.map { ThemeItem(it, it == current) }
        pages.setValue(listOf(SecondItemModel, ThemeListItem(themes), WelcomeBenefitsItem(premiumRepository.o())))
    }
}
