package adapters

// A section of the overview's list.
typealias OverviewAdapter = app.bindingadapter.MenuAdapterSource
