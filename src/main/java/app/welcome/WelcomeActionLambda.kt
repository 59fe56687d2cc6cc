/*
 * Handles welcome-screen callbacks selected by kind. Each branch casts the untyped argument to
 * what it uses, acts on the host fragment or its view model, and returns Unit.
 */
package app.welcome

import androidx.lifecycle.viewModelScope
import app.main.MainFragment
import app.navigation.FragmentNavigator
import app.themes.ThemeItem
import kotlinx.coroutines.launch

class WelcomeActionLambda(private val host: WelcomeFragment, private val kind: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?): Any = when (kind) {
        // Inside one viewModelScope coroutine the theme name is saved and the pages reload, and
        // only then is the recreate event fired.
        0 -> {
            val themeItem = p1 as ThemeItem
            val viewModel = host.viewModel
            viewModel.viewModelScope.launch {
                val theme = themeItem.theme
                viewModel.interactor.dataHelper.preferences.put(theme.name, "KEY_CURRENT_THEME")
                viewModel.loadPages()
                com.bumptech.glide.e_2.g(viewModel.recreateEvent)
            }
            Unit
        }
        1 -> {
            val data = p1 as List<Any>
            host.pagerAdapter.setItems(data)
            // Reselects the remembered page without animation once the new items are set.
            host.binding.viewPager.setCurrentItem(host.currentItem, false)
            Unit
        }
        2 -> {
            host.activity?.recreate()
            Unit
        }
        3 -> {
            val index = p1 as Int
            host.binding.viewPager.setCurrentItem(index, true)
            Unit
        }
        4 -> {
            // Throws if the fragment's router is null.
            FragmentNavigator.navigate(host.router!!, MainFragment())
            Unit
        }
        else -> {
            val enableUserInput = p1 as Boolean
            host.binding.viewPager.isUserInputEnabled = enableUserInput
            Unit
        }
    }
}
