package menu

// The item adapter of a list of item kinds, under the name the overview's binders use.
typealias MenuAdapterSource = app.bindingadapter.MenuAdapterSource
