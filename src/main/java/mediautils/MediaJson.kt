/*
 * Top-level wrappers that forward each call straight to MediaUtils, so the response mappers can
 * use these parsers without naming that class.
 */
package mediautils

import app.util3.MediaUtils
import app.util3.MediaUtils.Companion.getCaption
import media2.LocalMediaInfo
import org.json.JSONObject

// The media parsers of MediaUtils under the names the response mappers call.

fun parseMediaType(media: JSONObject) = MediaUtils.parseMediaType(media)

fun parseMediaItems(media: JSONObject) = MediaUtils.parseMediaList(media)

fun JSONObject.parsePhotoItem(index: Int) = MediaUtils.parsePhotoItem(this, index)

fun JSONObject.parseVideoItem(index: Int) = MediaUtils.parseVideoItem(this, index)

/**
 * The caption comes from MediaUtils' getCaption extension on the JSONObject.
 */
fun extractPostText(media: JSONObject) = media.getCaption()

fun selectPreviewUrl(media: List<LocalMediaInfo>) = MediaUtils.getThumbnailUrl(media)
