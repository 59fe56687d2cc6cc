/*
 * Makes theme.ThemeItem available in app.themes under the same name.
 */
package app.themes

typealias ThemeItem = theme.ThemeItem
