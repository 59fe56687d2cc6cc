package app.adapter

// The item adapter of a list of item kinds, under the name the downloads list uses.
typealias MenuAdapterSource = app.bindingadapter.MenuAdapterSource
