package app.menuadapter

// The item adapter of a list of item kinds, under the name the help screens use.
typealias MenuAdapterSource = app.bindingadapter.MenuAdapterSource
