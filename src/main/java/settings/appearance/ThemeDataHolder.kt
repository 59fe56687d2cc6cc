/*
 * ThemePresenter and SettingsToggleListener reach DataHelper through this state holder.
 */
package settings.appearance

import state.ViewState
import app.settings.DataHelper

class ThemeDataHolder(val dataHelper: DataHelper) : ViewState()
