package app.datastore2

import mediaitems.BaseItem
import mediaitems.MediaItem

/** The preview picture of a page. */
class StorageHelper {

    fun getPreview(item: BaseItem): String? = (item as? MediaItem)?.thumbnailPath
}
