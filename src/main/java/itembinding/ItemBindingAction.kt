/*
 * Makes app.ui.bind.ItemBindingAction usable under the itembinding package, as the same type.
 */
package itembinding

typealias ItemBindingAction = app.ui.bind.ItemBindingAction
