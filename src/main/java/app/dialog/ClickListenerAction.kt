/*
 * Makes listeners.ClickCallback usable in app.dialog as ClickListenerAction.
 */
package app.dialog

typealias ClickListenerAction = listeners.ClickCallback
