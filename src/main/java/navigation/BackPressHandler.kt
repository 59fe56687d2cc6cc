package navigation

/** A screen that handles back itself; the host asks it before closing it. */
interface BackPressHandler {
    fun onBackPressed()
}
