/*
 * Re-exports the insets package's ViewExtras and ViewAttributes under this package's names.
 */
package app.ui.viewstate

typealias ViewExtras = insets.ViewExtras

typealias ViewAttributes = insets.ViewAttributes
