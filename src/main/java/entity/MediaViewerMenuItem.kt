package entity

/**
 * The media viewer menu's entries. The share button lists them under the names of what they do
 * (the companion's), and the menu shows the button of each.
 */
enum class MediaViewerMenuItem {
    Subscribe,
    Save,
    InternalPreview,
    Share,
    Delete,
    Close,
    More;

    companion object {
        val OPEN_PROFILE = Subscribe
        val DOWNLOAD_ALL = Save
        val COPY_TEXT = InternalPreview
        val COPY_LINK = Share
        val DELETE_ALL = Delete
        val COPY_HASHTAGS = Close
        val OPEN_INSTAGRAM = More
    }
}
