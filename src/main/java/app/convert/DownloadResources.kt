package app.convert

import com.vellator.instasave.core.domain.entity.download.MediaResourcesInfo
import media2.ResourceEntry
import resource.MediaResource

/** A media's files online, as the download request lists them. */
fun toDownloadResources(variants: List<MediaResource>): List<MediaResourcesInfo> =
    variants.filterIsInstance<ResourceEntry>().map { MediaResourcesInfo(it.url, it.parent?.width ?: 0, it.parent?.height ?: 0) }
