/*
 * Gives app.items.ClickHandler the name ProfileLongClickListener for callers in this package.
 */
package longclicks

typealias ProfileLongClickListener = app.items.ClickHandler
