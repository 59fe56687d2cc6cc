package entities

import entity.FavoriteEntity
import errors.DownloadError

// The Media row under the name the media worker imports.
typealias MediaEntity = Media

/** A new Media row of a saved post, as the media worker fills it. */
fun MediaEntity(
    postId: Long, instagramId: String?, url: String?, fileUri: String?, filePath: String?, type: MediaType?,
    width: Int, height: Int, error: DownloadError?, throwable: String?, position: Int, coverUri: String?,
) = Media(0, postId, instagramId, url, fileUri, filePath, type, width, height, error, throwable, position, coverUri)

/** A LastDownloadProfile row; the table keeps no verified flag. */
fun ProfileEntity(id: Long, username: String?, fullName: String?, profilePicUrl: String?, isVerified: Boolean) =
    FavoriteEntity(id, null, username, fullName, profilePicUrl)
