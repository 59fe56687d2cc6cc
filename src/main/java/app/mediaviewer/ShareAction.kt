package app.mediaviewer

/** The share button's menu entries. */
typealias ShareAction = entity.MediaViewerMenuItem
