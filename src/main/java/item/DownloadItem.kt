package item

// A downloads row, under the name the rows' button handler casts it to.
typealias DownloadItem = media.MediaItem
