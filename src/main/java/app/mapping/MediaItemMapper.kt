package app.mapping

import app.data.DataRepository
import com.vellator.instasave.core.domain.entity.media.common.MediaEntity
import content.MediaKind
import media2.ResourceEntry
import mediaitems.AudioItem
import mediaitems.BaseItem
import mediaitems.PhotoItem
import mediaitems.SharedItem
import mediaitems.VideoItem

/**
 * A page of a media of the service: its largest file, its preview and whether it is saved. A saved
 * media is blurred when blur is on; onVisibilityChanged is how the page reports being shown.
 */
fun createMediaItem(
    entity: MediaEntity,
    processor: DataRepository,
    blur: Boolean,
    onVisibilityChanged: suspend (String, Boolean) -> Unit,
): BaseItem {
    val file = entity.variants.filterIsInstance<ResourceEntry>().maxByOrNull { it.parent?.area() ?: 0 }
    val saved = processor.isSaved(entity.id)
    val shared = SharedItem(null, entity.id, entity.position, saved)
    val id = entity.id.hashCode().toLong()
    return when (entity.type) {
        MediaKind.PHOTO -> PhotoItem(id, file, entity.previewUrl, entity.id, saved && blur, shared, entity.type)
        MediaKind.VIDEO -> VideoItem(id, file, entity.previewUrl, entity.id, saved && blur, shared, entity.type)
        MediaKind.AUDIO -> AudioItem(id, file, entity.previewUrl, entity.id, saved && blur, shared, entity.type)
    }
}
