package com.vellator.instasave.core.domain.entity.media.common

import content.MediaKind
import java.io.Serializable

// A post's media as the service describes it, and a media file's place: online or on the device.
typealias MediaEntity = media2.LocalMediaInfo

typealias RemoteMediaResource = media2.ResourceEntry

typealias LocalMediaResource = media2.LocalMediaLink

/** A saved file handed to the share screen. */
class SavedMedia(
    val id: Long,
    val resource: LocalMediaResource,
    val instagramId: String?,
    val previewUrl: String?,
    val type: MediaKind,
    val thumbnailPath: String?,
) : Serializable
