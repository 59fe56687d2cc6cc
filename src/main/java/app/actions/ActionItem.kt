/*
 * Gives actions.ActionItem a name here; both names denote the same enum.
 */
package app.actions

typealias ActionItem = actions.ActionItem
