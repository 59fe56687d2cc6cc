/*
 * The item-kind list adapter again, under this package's name.
 */
package app.bindingitem

typealias MenuAdapterSource = app.bindingadapter.MenuAdapterSource
