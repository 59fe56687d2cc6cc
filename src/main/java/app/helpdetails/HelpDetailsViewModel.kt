package app.helpdetails

import app.helptype.HelpType
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import viewmodel.ViewModelBase

/**
 * The help details: every topic's page, one tab each, opened on the topic picked in the menu.
 */
class HelpDetailsViewModel(val helpType: HelpType) : ViewModelBase() {

    val pages = StateHolder(HelpType.entries.map { it.page })
    val currentPage = StateHolder(helpType.ordinal)

    /** The toolbar's back button. */
    val actionClick = ValueEmitter<Unit>()
}
