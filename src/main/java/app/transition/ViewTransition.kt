package app.transition

import androidx.transition.Fade

/**
 * The transition of a screen's root view: forward when a screen is opened, back when it is
 * closed; both fade.
 */
class ViewTransition(val forward: Boolean) : Fade()
