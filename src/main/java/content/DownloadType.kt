package content

// A failed download's action, under the name the row's button handler casts it to.
typealias DownloadType = actions.ActionItem
