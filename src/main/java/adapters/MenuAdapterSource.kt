package adapters

// The item adapter of a list of item kinds, under the name the notifications screen uses.
typealias MenuAdapterSource = app.bindingadapter.MenuAdapterSource
