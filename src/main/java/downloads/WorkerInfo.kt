package downloads

import media.WorkerInfoItem

// A running download's row, under the names its binder reads.
typealias WorkerInfo = WorkerInfoItem

val WorkerInfo.progressText get() = progress
val WorkerInfo.showProgress get() = isProgressVisible
