package downloadactions

// A downloads row's handler, under the name the row binders cast it to.
typealias DownloadItemAction = app.downloads.ActionHandler
