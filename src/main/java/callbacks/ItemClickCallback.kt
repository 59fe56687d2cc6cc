package callbacks

import androidx.fragment.app.Fragment
import settings.SettingsFragment
import settings.appearance.AppearanceSettingsFragment
import settings.appearance.ThemeDataHolder
import theme.ThemeItem

/**
 * A click on a theme list's item: kind 26 on the settings screen, 27 on the appearance screen.
 * The picked theme is stored before the activity is recreated, so that it starts in the new theme.
 */
class ItemClickCallback(private val fragment: Fragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val theme = (p1 as ThemeItem).theme
        val dataHelper = when (kind) {
            26 -> (fragment as SettingsFragment).viewModel!!.repository.dataHelper
            else -> ((fragment as AppearanceSettingsFragment).viewModel!!.holder as ThemeDataHolder).dataHelper
        }
        dataHelper.preferences.put(theme.name, "KEY_CURRENT_THEME")
        fragment.activity?.recreate()
        return Unit
    }
}
