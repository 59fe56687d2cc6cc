/*
 * Loads every media row stored for one source id through the media DAO and turns each into a
 * LocalMedia, deriving its URL and kind from the row and keeping the DAO's order.
 */
package app.database.jobs

import app.database.DataStore
import app.mapping.toMediaKind
import app.util3.toMediaUrl
import media2.LocalMedia

class DownloadModelMapper(private val source: DataStore, private val sourceId: Long) {
    suspend fun map() = source.database.mediaDao().getBySourceId(sourceId)
        .map { media ->
            LocalMedia(
                id = media.id,
                url = media.toMediaUrl(),
                fileUri = media.fileUri,
                kind = media.type.toMediaKind(),
                name = media.name,
                extension = media.extension,
            )
        }

}
