/*
 * Makes the UI binding action reachable from the profiles package.
 */
package profiles

typealias ItemBindingAction = app.ui.bind.ItemBindingAction
