/*
 * Bundles an update result with the error ids and posts it concerns.
 */
package download

data class DownloadPostErrorItems constructor(
    val messageErrorType: UpdateResult,
    val errorIds: ArrayList<Any>,
    val posts: List<Any>
)
