package welcomemodels

import theme.ThemeItem

/** The welcome flow's theme page: every theme, the current one selected. */
class ThemeListItem(val themes: List<ThemeItem>)
