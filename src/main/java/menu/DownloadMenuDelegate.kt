package menu

// The profile screen's highlights row adapter, under the name the screen casts it to.
typealias DownloadMenuDelegate = app.bindingadapter.MenuAdapterSource
