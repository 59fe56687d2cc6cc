package app.post

/** The saved post the media viewer shows: its Post row and its preview file. */
class PostPlaceholder(val id: Long, var previewPath: String?, val kind: Int)
