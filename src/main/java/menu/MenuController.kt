package menu

import app.actions2.OverviewFragment

/** Sets up the overview's toolbar. */
class MenuController {
    fun attach(fragment: OverviewFragment) = fragment.binding.toolbar.setupToolbar()
}
