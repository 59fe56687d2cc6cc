/*
 * Gives the binding action type the name this package uses.
 */
package app.media.item

typealias ItemBindingAction = app.ui.bind.ItemBindingAction
