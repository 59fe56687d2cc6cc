/*
 * Lets this package name app.ui.bind's ItemBindingAction without an import.
 */
package app.erroritem

typealias ItemBindingAction = app.ui.bind.ItemBindingAction
