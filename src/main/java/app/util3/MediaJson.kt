/*
 * Turns media JSON objects into LocalMediaInfo lists. parseContainerType classifies an object by
 * the keys it carries, and parseMediaList or parseMediaArray sends each item to parsePhotoItem or
 * parseVideoItem. A photo's image candidates are split by filterCandidates into display and
 * preview lists. A video reuses the photo parse for its preview and adds its own video versions.
 * Every function is a stateless static helper, and the caption and URL-size helpers stand alone.
 */
package app.util3

import app.media.MediaType
import com.vellator.instasave.core.data.response.exceptions.UnsupportedMediaTypeException
import content.MediaKind
import logging.AppLogger
import media2.ImageSize
import media2.LocalMediaInfo
import media2.ResourceEntry
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern
import kotlin.math.min

/**
 * The JSON media parsers of MediaUtils. Its first-commit file, left out of the build, also holds
 * the DivKit, ad and reflection internals that R8 merged into it; the parsers stand here, written
 * against the media models of media2.
 */
class MediaUtils {
    companion object {
        @JvmStatic
        fun getEdgeCaptionText(jsonObject: JSONObject): String {
            // The opt chain yields an empty string when any level is missing, so this never
            // throws.
            return jsonObject.optJSONObject("edge_media_to_caption")
                ?.optJSONArray("edges")
                ?.optJSONObject(0)
                ?.optJSONObject("node")
                ?.optString("text").orEmpty()
        }

        @JvmStatic
        fun getDimensionsFromUrl(url: String): ImageSize {
            // A size of 0 by 0 stands for an unknown size through the checks below.
            var imageDimensions = ImageSize(0, 0)
            // Trying to get qualities from the url
            val dimensionRegexMatcher = Pattern.compile("\\d\\d\\d+x\\d\\d\\d+").matcher(url)
            // The regex finds the first pair of numbers of three or more digits joined by x. For
            // example, ".../s1080x1350/..." gives 1080 by 1350, while "640x64" does not match.
            if (dimensionRegexMatcher.find()) {
                val quality = dimensionRegexMatcher.group()!!
                imageDimensions = ImageSize(
                    quality.substringBefore("x").toIntOrNull() ?: 0,
                    quality.substringAfter("x").toIntOrNull() ?: 0,
                )
            }
            // When the URL gave no usable size, the second space-separated token is read as a
            // square side. For example, "url 320" gives 320 by 320.
            if (imageDimensions.area() == 0) {
                val size = url.split(" ").getOrNull(1)?.toIntOrNull()
                if (size != null) {
                    imageDimensions = ImageSize(size, size)
                }
            }
            // Unrecognized quality - report it
            if (imageDimensions.area() == 0) {
                // The size is only logged; the 0 by 0 size is still returned.
                AppLogger.recordException(Exception("Unrecognized Quality, url=$url"))
            }
            return imageDimensions
        }

        /**
         * A candidate's size is its parent field, or 0 by 0 when that is null.
         */
        private val ResourceEntry.size: ImageSize get() = parent ?: ImageSize(0, 0)

        /**
         * Picks the display qualities (the base's aspect ratio, at most 3, largest first) and the
         * preview qualities (square ones, largest first) of an image.
         */
        @JvmStatic
        fun filterCandidates(
            candidates: ArrayList<ResourceEntry>,
            baseSize: ImageSize?,
        ): Pair<List<ResourceEntry>, List<ResourceEntry>> {
            val filteredDisplayQualities = ArrayList<ResourceEntry>()
            val filteredPostQualities = ArrayList<ResourceEntry>()

            // With no usable base size, there is no ratio to compare, so square candidates become
            // previews and all others become display candidates.
            if (baseSize == null || baseSize.width == 0 || baseSize.height == 0) {
                for (quality in candidates) {
                    if (quality.size.width == quality.size.height) {
                        filteredPostQualities.add(quality)
                    } else {
                        filteredDisplayQualities.add(quality)
                    }
                }
            } else {
                // For example, a base of 1080 by 1350 has ratio 0.8. A 640 by 800 candidate has
                // ratio 0.8 and is kept for display. A 1080 by 1080 candidate has ratio 1.0, which
                // is off by 0.2, so it is only a preview. A square base lets a candidate land in
                // both lists.
                val originalAspectRatio = baseSize.width.toFloat() / baseSize.height
                for (quality in candidates) {
                    // A zero-height candidate gets ratio 0 rather than a division result.
                    val currentAspectRatio = if (quality.size.height != 0) {
                        quality.size.width.toFloat() / quality.size.height
                    } else 0f
                    // The tolerance is 0.1 in width/height ratio.
                    if (Math.abs(originalAspectRatio - currentAspectRatio) <= 0.1) {
                        filteredDisplayQualities.add(quality)
                    }
                    if (quality.size.width == quality.size.height) {
                        filteredPostQualities.add(quality)
                    }
                }
            }
            // When nothing passes the filter, every candidate is used.
            if (filteredDisplayQualities.isEmpty()) filteredDisplayQualities.addAll(candidates)
            // The preview list gets the same fallback, so neither list is ever empty when
            // candidates exist.
            if (filteredPostQualities.isEmpty()) filteredPostQualities.addAll(candidates)

            // Sorting by area, largest first, makes the first display entry the largest one, which
            // parsePhotoItem uses as the preview URL.
            val display = filteredDisplayQualities.sortedByDescending { it.size.area() }
            // keep at most 3 candidates
            return Pair(display.subList(0, min(display.size, 3)), filteredPostQualities.sortedByDescending { it.size.area() })
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseMediaList(mediaJson: JSONObject): List<LocalMediaInfo> {
            // Carousel children are numbered from 1. A child that is itself a carousel or has an
            // unknown type throws IllegalStateException.
            return when (mediaJson.parseContainerType()) {
                MediaType.CAROUSEL -> {
                    val mediaList = ArrayList<LocalMediaInfo>()
                    val carouselMedia = mediaJson.getJSONArray("carousel_media")
                    for (i in 0 until carouselMedia.length()) {
                        val media = carouselMedia.getJSONObject(i)
                        mediaList.add(
                            when (media.parseContainerType()) {
                                MediaType.PHOTO -> parsePhotoItem(photoResource = media, index = i + 1)
                                MediaType.VIDEO -> parseVideoItem(videoResource = media, index = i + 1)
                                else -> throw IllegalStateException("Unknown carousel item type")
                            }
                        )
                    }
                    mediaList
                }
                // A single photo or video is a one-item list with index 1.
                MediaType.PHOTO -> listOf(parsePhotoItem(photoResource = mediaJson, index = 1))
                MediaType.VIDEO -> listOf(parseVideoItem(videoResource = mediaJson, index = 1))
                else -> throw IllegalStateException("Unknown media type")
            }
        }

        @JvmStatic
        @Throws(UnsupportedMediaTypeException::class, JSONException::class)
        fun parseMediaArray(mediaArray: JSONArray): ArrayList<LocalMediaInfo> {
            val mediaList = arrayListOf<LocalMediaInfo>()
            // An element that is not a JSONObject fails the cast with ClassCastException.
            for (i in 0 until mediaArray.length()) {
                // Each array element must be a JSONObject.
                val media = mediaArray[i] as JSONObject
                mediaList.add(
                    when (media.parseContainerType()) {
                        // Numbered from 1, as parseMediaList and the placeholders are.
                        MediaType.PHOTO -> parsePhotoItem(photoResource = media, index = i + 1)
                        MediaType.VIDEO -> parseVideoItem(videoResource = media, index = i + 1)
                        else -> throw UnsupportedMediaTypeException()
                    }
                )
            }
            return mediaList
        }

        @JvmStatic
        val JSONObject.originalDimensions: ImageSize?
            get() {
                // runCatching turns a missing or non-integer field into null, which
                // filterCandidates treats as having no base size.
                return runCatching {
                    ImageSize(getInt("original_width"), getInt("original_height"))
                }.getOrNull()
            }

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePhotoItem(photoResource: JSONObject, index: Int): LocalMediaInfo {
            // A missing image_versions2 or candidates key throws JSONException, as does a
            // candidate without url, width or height.
            val candidates = photoResource.getJSONObject("image_versions2").getJSONArray("candidates")
            val qualities = ArrayList<ResourceEntry>()
            for (i in 0 until candidates.length()) {
                val mediaJson = candidates.getJSONObject(i)
                qualities.add(
                    ResourceEntry(mediaJson.getString("url"), ImageSize(mediaJson.getInt("width"), mediaJson.getInt("height")))
                )
            }
            val (resources, previews) = filterCandidates(qualities, photoResource.originalDimensions)
            // The id is "pk" when it is present and non-empty; otherwise it is "id". The isNull
            // check keeps a JSON null pk from being read as text.
            val shortCode = (if (photoResource.isNull("pk")) "" else photoResource.optString("pk")).ifEmpty { null } ?: photoResource.getString("id")
            // previewUrl is the largest display candidate's URL, or null when there is none.
            return LocalMediaInfo(shortCode, resources.firstOrNull()?.url, resources, MediaKind.PHOTO, index, previews)
        }

        @JvmStatic
        fun getThumbnailUrl(media: List<LocalMediaInfo>): String {
            // Only the first item's thumbnails are looked at.
            val previews = media.firstOrNull()?.thumbnailResources?.filterIsInstance<ResourceEntry>()
            if (previews.isNullOrEmpty()) {
                AppLogger.recordException(Exception("Require thumbnail"))
                return ""
            }
            // A preview exactly 240 wide wins; otherwise the smallest by area is used. For
            // example, widths 1080, 640 and 240 give the 240 one.
            return (previews.find { it.size.width == 240 } ?: previews.minBy { it.size.area() }).url
        }

        @JvmStatic
        fun JSONObject.parseContainerType(): MediaType {
            return when {
                // Carousel wins over the other keys. Video is tested before image_versions2
                // because a video object also carries image_versions2 for its thumbnail.
                optJSONArray("carousel_media") != null -> MediaType.CAROUSEL
                optJSONArray("video_versions") != null -> MediaType.VIDEO
                optJSONObject("image_versions2") != null -> MediaType.PHOTO
                else -> MediaType.UNKNOWN
            }
        }

        /**
         * The video object must also carry image_versions2, because parsePhotoItem reads it;
         * without it a JSONException is thrown. The index passed to it does not matter, since only
         * its preview URL and thumbnails are used.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseVideoItem(videoResource: JSONObject, index: Int): LocalMediaInfo {
            // The photo parse is used only for the thumbnail and preview resources.
            val photoItem = parsePhotoItem(videoResource, 1)
            // Videos require "pk", with no fallback to "id" as photos have.
            val shortCode = videoResource.getString("pk")
            val qualities = ArrayList<ResourceEntry>()
            val candidates = videoResource.getJSONArray("video_versions")
            for (i in 0 until candidates.length()) {
                val mediaJson = candidates.getJSONObject(i)
                // A version lacking its own width or height takes the container's original size.
                val size = runCatching { ImageSize(mediaJson.getInt("width"), mediaJson.getInt("height")) }.getOrNull()
                    ?: videoResource.originalDimensions
                    ?: ImageSize(0, 0)
                qualities.add(ResourceEntry(mediaJson.getString("url"), size))
            }
            // Video versions keep their JSON order, unsorted and unfiltered, while the preview and
            // thumbnails come from the image candidates.
            return LocalMediaInfo(shortCode, photoItem.previewUrl, qualities, MediaKind.VIDEO, index, photoItem.thumbnailResources)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.getCaption(): String {
            // A missing caption gives an empty string, but a caption object without text throws
            // JSONException.
            return optJSONObject("caption")?.getString("text") ?: ""
        }

        // The names the parsers call these under.

        @JvmStatic
        fun parseMediaType(media: JSONObject) = media.parseContainerType()

        @JvmStatic
        fun parseItemMediaType(media: JSONObject) = media.parseContainerType()

        @JvmStatic
        fun getMediaType(media: JSONObject) = media.parseContainerType()

        @JvmStatic
        fun parseItemMediaList(media: JSONObject) = parseMediaList(media)

        @JvmStatic
        fun parseCaption(media: JSONObject) = getEdgeCaptionText(media)

        @JvmStatic
        @JvmName("getNodeCaption")
        fun getCaption(media: JSONObject) = media.getCaption()

        @JvmStatic
        fun parseStories(items: JSONArray) = parseMediaArray(items)
    }
}
