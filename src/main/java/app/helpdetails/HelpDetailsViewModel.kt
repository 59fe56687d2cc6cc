package app.helpdetails

import app.helptype.HelpType
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import viewmodel.ViewModelBase

/**
 * The help details: every topic's page, one tab each, opened on the topic picked in the menu.
 * debugMeta is the app's feature flags, which the factory hands every screen of its kind.
 */
class HelpDetailsViewModel(val helpType: HelpType, debugMeta: Any? = null) : ViewModelBase() {

    val pages = StateHolder(HelpType.entries.map { it.page })
    val currentPage = StateHolder(helpType.ordinal)

    /** The toolbar's back button. */
    val actionClick = ValueEmitter<Unit>()
}
