/*
 * Saves a switch's new state to preferences: mode 0 writes the blur key, and any other mode writes
 * the draw-under-status-bar key.
 */
package settings.appearance

import android.widget.CompoundButton

class SettingsToggleListener(
  private val fragment: AppearanceSettingsFragment,
  private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    when (mode) {
      0 -> {
        // The fragment's presenter must exist and be a ThemePresenter holding a ThemeDataHolder,
        // or this line throws.
        val presenter = fragment.viewModel!!
        val holder = (presenter as ThemePresenter).holder as ThemeDataHolder
        holder.dataHelper.preferences.put(isChecked, "KEY_BLUR_ENABLED")
      }
      else -> {
        val presenter = fragment.viewModel!!
        val holder = (presenter as ThemePresenter).holder as ThemeDataHolder
        holder.dataHelper.preferences.put(isChecked, "KEY_IS_DRAW_MEDIA_UNDER_STATUS_BAR")
      }
    }
  }
}
