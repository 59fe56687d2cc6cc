package app.main

import androidx.core.view.isVisible

/** The menu page's rows that the screen does not bind itself, and what premium changes there. */
class MainMenuHelper(private val fragment: MainFragment) {

    /** Each view of the screen has its own menu page, whose rows are wired when it is made. */
    fun bindRows() {
        with(fragment.bindingMenuPage) {
            settingsItem.setOnClickListener { fragment.viewModel.onSettingsClick() }
            rateItem.setOnClickListener { fragment.viewModel.onRateClick() }
            aboutItem.setOnClickListener { fragment.viewModel.onAboutUsClick() }
        }
    }

    /** With premium there are no ads to remove. */
    fun setPremium(premium: Boolean) {
        fragment.bindingMenuPage.btnRemoveAds.isVisible = !premium
    }
}
