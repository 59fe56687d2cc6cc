/*
 * Fills the appearance screen from stored settings. It makes one ThemeItem per ThemeOption in
 * declaration order and flags the current theme, then sets the switches to the saved values.
 */
package settings.appearance

import java.util.ArrayList
import mvp.FragmentView
import mvp.FragmentViewModel
import settings.theme.ThemeAdapter
import settings.theme.ThemeItem
import settings.theme.ThemeOption
import state.ViewState

class ThemePresenter(
  binder: FragmentView,
  holder: ViewState
) : FragmentViewModel<FragmentView, ViewState>(binder, holder) {
  override fun initState() {
    val settingsView = view as AppearanceView
    val dataHelper = (holder as ThemeDataHolder).dataHelper
    val currentTheme = dataHelper.currentTheme()
    val themes = ThemeOption.values()
    val list = ArrayList<ThemeItem>(themes.size)
    val length = themes.size
    var i = 0
    while (true) {
      if (i >= length) {
        break
      }
      val theme = themes[i]
      // With three options and the second one current, the flags come out false, true, false; if
      // no option equals the current theme, none is flagged.
      list.add(ThemeItem(theme, currentTheme == theme))
      i++
    }
    val fragment = settingsView as AppearanceSettingsFragment
    val adapter = fragment.binding.rvThemes.adapter
    // Throws if initViews has not yet set the adapter.
    val themeAdapter = adapter as ThemeAdapter
    themeAdapter.items = list
    themeAdapter.notifyDataSetChanged()

    // Both flags default to true when never saved; if a value changes here after the listeners are
    // attached, the listener writes it back.
    val blurEnabled = dataHelper.preferences.getBoolean("KEY_BLUR_ENABLED", true)
    fragment.binding.switchBlur.isChecked = blurEnabled
    val drawUnderStatusBar = dataHelper.preferences.getBoolean("KEY_IS_DRAW_MEDIA_UNDER_STATUS_BAR", true)
    fragment.binding.switchDrawUnderStatusBar.isChecked = drawUnderStatusBar
  }
}
