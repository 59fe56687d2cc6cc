package entities

/** A row of Post: a saved post, joining its PostInfo and DownloadPostInfo rows. */
data class Post(
    @JvmField val id: Long,
    @JvmField val postInfoId: Long,
    @JvmField val downloadPostInfoId: Long,
)
