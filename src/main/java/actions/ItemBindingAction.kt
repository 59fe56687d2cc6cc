/*
 * Lets code in the actions package name app.ui.bind.ItemBindingAction directly.
 */
package actions

typealias ItemBindingAction = app.ui.bind.ItemBindingAction
