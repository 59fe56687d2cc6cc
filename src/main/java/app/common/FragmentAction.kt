/*
 * Gives actions.FragmentAction a second name inside the app.common package.
 */
package app.common

typealias FragmentAction = actions.FragmentAction
