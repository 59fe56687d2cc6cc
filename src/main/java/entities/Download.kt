package entities

/** A row of Download: one link's download, pointing at its info, post info and post rows. */
data class Download(
    @JvmField val id: Long,
    @JvmField val url: String?,
    @JvmField val downloadId: String?,
    @JvmField val dateCreated: Long,
    @JvmField val downloadInfoId: Long?,
    @JvmField val postInfoId: Long?,
    @JvmField val postId: Long?,
)
