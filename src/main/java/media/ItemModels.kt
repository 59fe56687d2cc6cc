package media

// The list's rows under the names its view model and handlers use: a saved post's row, a failed
// download's row, and a running download's row.
typealias DownloadingItemModel = DownloadedItem

typealias ErrorItemModel = ErrorItem

typealias DeletedItemModel = WorkerInfoItem
