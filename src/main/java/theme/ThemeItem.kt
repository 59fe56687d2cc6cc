package theme

/** One cell of a theme grid: the theme, and whether it is the current one. */
class ThemeItem(val mode: ThemeMode, val selected: Boolean) {

    // The pickers read the picked item's theme under this name.
    val theme: ThemeMode get() = mode
}
