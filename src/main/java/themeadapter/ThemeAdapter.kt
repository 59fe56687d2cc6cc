/*
 * Gives theme.ThemeAdapter the name ThemeAdapter in this package.
 */
package themeadapter

typealias ThemeAdapter = theme.ThemeAdapter
