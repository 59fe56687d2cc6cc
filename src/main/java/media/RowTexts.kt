package media

// What a saved post's row and a deleted one's show: the post's author (or its link), and the date.
val DownloadedItem.title get() = message ?: url
val DownloadedItem.subtitle get() = date
val DeletedItem.title get() = message ?: url
val DeletedItem.subtitle get() = date
