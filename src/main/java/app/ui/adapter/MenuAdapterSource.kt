/*
 * Makes app.bindingadapter.MenuAdapterSource available in app.ui.adapter under the same name.
 */
package app.ui.adapter

typealias MenuAdapterSource = app.bindingadapter.MenuAdapterSource
