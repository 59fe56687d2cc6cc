package app.ui.transition

import androidx.transition.Fade

/**
 * The transition of a screen's root view: isEnter when the screen comes in or leaves forward,
 * not when it comes back or returns; both fade.
 */
class FragmentTransition(val isEnter: Boolean) : Fade()
