/*
 * Lets click code in this package use listeners.ClickCallback as ClickAction.
 */
package clicklisteners

typealias ClickAction = listeners.ClickCallback
