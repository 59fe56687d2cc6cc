package app.download.model

import mediaitems.BaseItem

/** The media viewer's pages and the page to show first. */
class ItemsState(val items: MutableList<BaseItem> = ArrayList(), val selected: Int = 0) {
    val position: Int get() = selected
}

/** A post's author and caption text. */
class Caption(val username: String, val text: String) {
    val author: String get() = username
}

/** What the viewer's third button does: download from the service, or delete what is saved. */
enum class DownloadType {
    DOWNLOAD,
    DELETE,
    STORY,
    HIGHLIGHT,
}

enum class SourceMode {
    NETWORK,
    LOCAL,
}

/** Which extra menu entries the viewer offers: stories and posts online, or a saved post. */
enum class DataSource {
    STORY,
    VISITOR,
}

/** The caption's menu actions. */
enum class MenuAction {
    OPEN_PROFILE,
    VIEW_CAPTION,
    COPY_CAPTION,
    COPY_URL,
    REFRESH,
    VIEW_MEDIA,
    OPEN_IN_BROWSER,
}

/** The profile the caption's author link opens. */
typealias TextAction = app.model2.ShortProfileInfo
