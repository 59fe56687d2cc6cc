package theme

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import com.vellator.instasave.R

/**
 * The themes a user picks, in the order the theme grids show them. KEY_CURRENT_THEME holds the
 * name; the activity lays the style over its own theme when it is created.
 */
enum class ThemeMode(@StyleRes val styleRes: Int, @ColorRes val colorRes: Int) {
    BLUE(R.style.ThemeOverlay_App_Blue, R.color.theme_blue),
    GREEN(R.style.ThemeOverlay_App_Green, R.color.theme_green),
    ORANGE(R.style.ThemeOverlay_App_Orange, R.color.theme_orange),
    RED(R.style.ThemeOverlay_App_Red, R.color.theme_red),
    PURPLE(R.style.ThemeOverlay_App_Purple, R.color.theme_purple),
}
