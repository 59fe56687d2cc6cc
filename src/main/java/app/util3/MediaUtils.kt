/*
 * Provides a base for binary metadata decoding and type binding, plus a large set of shared static
 * helpers. Subclasses supply parseMetadataBuffer, createInstance and resolveType; parseMetadata
 * and createDeserializer check their inputs and then call those hooks. The companion parses post
 * JSON into LocalMediaInfo lists, using filterCandidates to choose display and preview sizes, and
 * formats single dates or date ranges with or without the year. It also checks whether layout
 * model values (fills, shapes, sizes, insets) hold only constant expressions and compares pairs of
 * them field by field. The rest covers Long and Double arithmetic with overflow checks, HTTP date
 * parsing, Bundle building and radial gradient construction.
 */
package app.util3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Metadata
import assertions.Assertions
import binding.ResolvedBinding
import bundle.BundleSizeHelper
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.utils.Log
import com.google.android.material.datepicker.E_2
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import com.vellator.instasave.core.domain.exceptions.UnsupportedMediaTypeException
import com.yandex.div.evaluable.IntegerOverflow
import convert.Converters
import convert.JsonValues
import cookie.DatePatterns
import crash.CrashReporter
import dates.DateRangeText
import decoder.DecoderInputBuffer
import app.delegates.DispatchingLambda
import div.parsing.ParsingEnvironment
import divjson.JsonReader
import divjson.TypeHelpers
import divjson.ValueConverters
import divmodel.Accessibility
import divmodel.ActionItem
import divmodel.AlignmentConverters
import divmodel.AnimationType
import divmodel.Background
import divmodel.BlurFilter
import divmodel.BorderStyle
import divmodel.CircleShape
import divmodel.CommonParsers
import divmodel.Dimension
import divmodel.DisappearAction
import divmodel.EdgeInsets
import divmodel.ExtensionParsers
import divmodel.FixedGradientCenter
import divmodel.FixedGradientRadius
import divmodel.FixedPageSizeMode
import divmodel.FixedSize
import divmodel.FixedSizeSpec
import divmodel.GradientCenter
import divmodel.ImageFill
import divmodel.ImageFilter
import divmodel.IndicatorData
import divmodel.LinearGradientFill
import divmodel.MatchParentSizeSpec
import divmodel.MirrorFilter
import divmodel.NinePatchFill
import divmodel.PageSizeMode
import divmodel.PercentagePageSizeMode
import divmodel.PlacementParsers
import divmodel.RadialGradientFill
import divmodel.RelativeGradientCenter
import divmodel.RelativeGradientRadius
import divmodel.RoundedRectangleData
import divmodel.RoundedRectangleShape
import divmodel.ShapeDrawable
import divmodel.ShapeParsers
import divmodel.SizeSpec
import divmodel.SolidFill
import divmodel.Stroke
import divmodel.Tooltip
import divmodel.TransformData
import divmodel.VariableParsers
import divmodel.VariableTrigger
import divmodel.Visibility
import divmodel.VisibilityAction
import divmodel.WrapContentSizeSpec
import divutil.DivHelpers
import envutil.ParsingArgs
import expression.Add
import expression.AdditiveOperator
import expression.Divide
import expression.Modulo
import expression.MultiplicativeOperator
import expression.Multiply
import expression.Subtract
import expressions.ConstantExpressionList
import expressions.ConstantValue
import expressions.Expression
import expressions.StringConstant
import fqnames.QualifiedName
import gradient.FixedCenter
import gradient.FixedRadius
import gradient.RadiusKind
import gradient.RelativeCenter
import gradient.RelativeRadius
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.Serializable
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import jvmproto.JvmExtensions
import jvmutil.JvmSignatureUtil
import kind.MediaKind
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import media2.ImageSize
import media2.LocalMediaInfo
import media2.LocalMediaLink
import media2.ResourceEntry
import names.NameTable
import names.TypeTableData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import post.MediaSource
import post.MediaType
import proto.PropertyProto
import protoext.ProtoExtensions
import app.media.ImageResources
import app.media.ResourceComparator
import reflection.ClassIds
import reflection.ReflectAnnotation
import registry.ResolveContext
import registry.TypeKey
import registry.TypeRequest
import registry.TypeResolver
import sg.bigo.ads.api.AdBid
import signature.MemberKey
import status.StatusKind
import stories.TopstoriesRoot
import textutil.NumberText
import timeutil.TimeZones

/**
 * The instance methods form a small pipeline: createDeserializer calls resolveType-style
 * resolution through the TypeResolver and then the abstract createInstance, while parseMetadata
 * validates a buffer before handing it to parseMetadataBuffer. The companion helpers do not touch
 * instance state.
 */
abstract class MediaUtils {

    /**
     * Called by createDeserializer with the requested class and the TypeKey the resolver returned.
     * The object returned here becomes the instance half of the ResolvedBinding.
     */
    abstract fun createInstance(requestedType: Class<*>, secretKey: TypeKey): MediaUtils

    /**
     * Decodes an input buffer whose data is an array-backed buffer starting at position and offset zero.
     */
    open fun parseMetadata(inputBuffer: DecoderInputBuffer): Metadata? {
        // The non-null assertion throws NullPointerException for a buffer with no data, before the
        // layout check below runs.
        val data = inputBuffer.data!!
        // This rejects three kinds of buffer: one already partly consumed (position not 0), a
        // direct buffer with no backing array, and a slice whose content starts later in its
        // array. Whatever passes can be read through data.array() from index 0.
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // The same ByteBuffer instance is passed on with its position still at 0, so the
        // implementation reads from the start.
        return parseMetadataBuffer(inputBuffer, data)
    }

    /**
     * Receives only buffers that already passed the checks in parseMetadata when called through
     * it. It may return null when nothing can be decoded.
     */
    abstract fun parseMetadataBuffer(
        inputBuffer: DecoderInputBuffer, inputBufferData: ByteBuffer
    ): Metadata?

    abstract fun resolveType(format: Class<*>): TypeKey

    open fun createDeserializer(
        request: TypeRequest,
        resolver: TypeResolver,
        context: ResolveContext
    ): ResolvedBinding {
        // The key must be resolved first because createInstance takes it as an argument. The same
        // key is then stored alongside the instance.
        val resolveSerializer = resolver.resolve(request, context)
        val createInstance = createInstance(
            request.type,
            resolveSerializer
        )
        // The binding pairs the resolved key with the instance built from it, so both come from
        // one resolution.
        return ResolvedBinding(resolveSerializer, createInstance)
    }

    companion object {
        @JvmField
        var defaultText = ""

        @JvmStatic
        fun getEdgeCaptionText(jsonObject: JSONObject): String {
            // Every step uses an opt accessor, so a missing caption object, an empty edges array
            // or a missing node gives null rather than throwing. Only the first edge is read.
            // optString already yields an empty string for a missing "text", and orEmpty covers
            // the null cases from the earlier steps.
            return jsonObject.optJSONObject("edge_media_to_caption")
                ?.optJSONArray("edges")
                ?.optJSONObject(0)
                ?.optJSONObject("node")
                ?.optString("text").orEmpty()
        }

        @JvmStatic
        fun formatDateRange(startDate: Long?, endDate: Long?): DateRangeText {
            // There are four cases. With no dates, both sides are null. With one date, only that
            // side is filled, through formatDate. With both dates, the year display depends on
            // whether they share a year and whether that year is the current one.
            return if (startDate == null && endDate == null) {
                DateRangeText(null, null)
            } else if (startDate == null) {
                // Only the end is known here. formatDate decides on its own whether the year is
                // shown, by comparing that date with the current year.
                val end = formatDate(endDate!!)
                DateRangeText(null, end)
            } else if (endDate == null) {
                val start = formatDate(startDate)
                DateRangeText(start, null)
            } else {
                // The year checks below compare calendar YEAR fields, not elapsed time. Two
                // timestamps a day apart across a new year therefore count as different years.
                val current = E_2.h()
                val startCal = E_2.i(null)
                startCal.timeInMillis = startDate
                val endCal = E_2.i(null)
                endCal.timeInMillis = endDate
                // Only the start year is compared with the current year. In this branch the end
                // year equals the start year, so one comparison covers both.
                val isSameYear = startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)
                if (isSameYear) {
                    val isCurrentYear = startCal.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    if (isCurrentYear) {
                        // both same year and current year
                        val start = formatShortDate(startDate, Locale.getDefault())
                        val end = formatShortDate(endDate, Locale.getDefault())
                        DateRangeText(start, end)
                    } else {
                        // both same year and not current year
                        val start = formatShortDate(startDate, Locale.getDefault())
                        // The shared year is written once, on the end date only, while the start
                        // keeps the short month-and-day form.
                        val end = formatDateWithYear(endDate, Locale.getDefault())
                        DateRangeText(start, end)
                    }
                } else {
                    // both not the same year
                    val start = formatDateWithYear(startDate, Locale.getDefault())
                    val end = formatDateWithYear(endDate, Locale.getDefault())
                    DateRangeText(start, end)
                }
            }
        }

        @JvmStatic
        fun formatDate(timestamp: Long): String {
            // The year test uses the calendar fields of the current time and of the timestamp. The
            // output is month and day for the current year and includes the year otherwise.
            val current = E_2.h()
            val date = E_2.i(null)
            date.timeInMillis = timestamp
            val isCurrentYear = current.get(Calendar.YEAR) == date.get(Calendar.YEAR)

            return if (isCurrentYear) {
                formatShortDate(timestamp, Locale.getDefault())
            } else {
                formatDateWithYear(timestamp, Locale.getDefault())
            }
        }

        @JvmStatic
        fun getDimensionsFromUrl(url: String): ImageSize {
            var imageDimensions = ImageSize(0, 0)
            // Trying to get qualities from the url
            val dimensionRegex = Pattern.compile("\\d\\d\\d+x\\d\\d\\d+")
            // The pattern needs at least three digits on each side of the 'x'. A fragment like
            // "1080x1350" matches, while "64x64" does not and falls through to the next step. Only
            // the first match in the URL is used.
            val dimensionRegexMatcher = dimensionRegex.matcher(url)
            if (dimensionRegexMatcher.find()) {
                // The matched text splits at its first 'x'. Each half goes through
                // NumberText.normalize and toIntOrNull, and any half that fails to parse becomes
                // 0, which leaves a zero area.
                val quality = dimensionRegexMatcher.group()!!
                val width = NumberText.normalize(quality.substringBefore("x"))?.toIntOrNull() ?: 0
                val height = NumberText.normalize(quality.substringAfter("x"))?.toIntOrNull() ?: 0
                imageDimensions = ImageSize(width, height)
            }
            // Falling back to the second space-separated part of the url
            if (imageDimensions.area() == 0) {
                // The second space-separated token is read as one number and used for both width
                // and height. For a string ending in " 640", the result is 640x640. A string
                // without a space yields no token, and the size stays zero.
                val sizeText = url.split(" ").getOrNull(1)
                val size = sizeText?.let { NumberText.normalize(it) }?.toIntOrNull()
                if (size != null) {
                    imageDimensions = ImageSize(size, size)
                }
            }
            // Unrecognized quality - report it
            if (imageDimensions.area() == 0) {
                // Both reports are made, but the zero size is still returned. Callers receive an
                // ImageSize and no exception.
                CrashReporter.log("MapUtils:getDimensionsFromUrl:UNRECOGNIZED_QUALITY:url=$url")
                CrashReporter.recordException(Exception("Unrecognized Quality, url=$url"))
            }
            return imageDimensions
        }

        @JvmStatic
        fun filterCandidates(candidates: ArrayList<ResourceEntry>, baseSize: ImageSize?): ImageResources {
            // Candidates are split into two lists: display qualities that match the base shape,
            // and post qualities that are square. The fallbacks below mean neither list comes back
            // empty unless the input itself is empty.
            val filteredDisplayQualities = ArrayList<ResourceEntry>()
            val filteredPostQualities = ArrayList<ResourceEntry>()

            // Without a usable base size there is no aspect ratio to match. Each candidate then
            // goes into exactly one list: squares to the post list, everything else to the display
            // list.
            if (baseSize == null || baseSize.width == 0 || baseSize.height == 0) {
                for (quality in candidates) {
                    if (quality.size.width == quality.size.height) {
                        filteredPostQualities.add(quality)
                    } else {
                        filteredDisplayQualities.add(quality)
                    }
                }
            } else {
                val originalWidth = baseSize.width
                val originalHeight = baseSize.height

                // Example: a base of 1080x1350 gives 0.8. A 640x800 candidate (0.8) joins the
                // display list. A 150x150 candidate (1.0, off by 0.2) does not, but it joins the
                // post list for being square.
                val originalAspectRatio = originalWidth.toFloat() / originalHeight
                for (quality in candidates) {
                    // A candidate with zero height gets ratio 0. It then matches only when the
                    // base ratio itself is at most 0.1.
                    val currentAspectRatio = if (quality.size.height != 0) {
                        (quality.size.width.toFloat()) / quality.size.height
                    } else 0f
                    // The 0.1 tolerance is absolute, not relative. A candidate can land in both
                    // lists when the base is itself close to square.
                    if (Math.abs(originalAspectRatio - currentAspectRatio) <= 0.1) {
                        filteredDisplayQualities.add(quality)
                    }

                    if (quality.size.width == quality.size.height) {
                        filteredPostQualities.add(quality)
                    }
                }
            }

            // If nothing matched, every candidate is used instead, so later code such as
            // parsePhotoItem's first-element thumbnail has something to choose from.
            if (filteredDisplayQualities.isEmpty()) {
                filteredDisplayQualities.addAll(candidates)
            }

            if (filteredPostQualities.isEmpty()) {
                filteredPostQualities.addAll(candidates)
            }

            // The display list is sorted with ResourceComparator(0) and then cut to its first
            // three entries. The post list is sorted with ResourceComparator(1) and kept whole.
            // Both become the two parts of ImageResources.
            return ImageResources(
                // keep at most 3 candidates
                ArrayList(
                    filteredDisplayQualities.sortedWith(ResourceComparator(0)).subList(
                        0, min(filteredDisplayQualities.size, 3)
                    )
                ),
                filteredPostQualities.sortedWith(ResourceComparator(1))
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseSidecarItem(sidecarItemJson: JSONObject, index: Int): LocalMediaInfo {
            // All keys read with get* are required and throw JSONException when missing. The
            // optional resource arrays are read with optJSONArray, and a fallback covers their
            // absence.
            val isVideo = sidecarItemJson.getBoolean("is_video")
            val shortCode = sidecarItemJson.getString("id")
            val thumbnailUrl = sidecarItemJson.getString("display_url")
            val resources = ArrayList<ResourceEntry>()
            // Videos list their versions under "video_resources". Each entry supplies a URL in
            // "src" and its size in "config_width" and "config_height".
            if (sidecarItemJson.getBoolean("is_video")) {
                val displayResources = sidecarItemJson.optJSONArray("video_resources")
                if (displayResources != null) {
                    for (i in 0 until displayResources.length()) {
                        val displayResource = displayResources.getJSONObject(i)
                        resources.add(
                            ResourceEntry(
                                displayResource.getString("src"),
                                ImageSize(
                                    displayResource.getInt("config_width"),
                                    displayResource.getInt("config_height")
                                )
                            )
                        )
                    }
                } else {
                    // Without a resource array, a single entry is built from "video_url" and the
                    // object's "dimensions" block.
                    val dimensions = sidecarItemJson.getJSONObject("dimensions")
                    resources.add(
                        ResourceEntry(
                            sidecarItemJson.getString("video_url"),
                            ImageSize(
                                dimensions.getInt("width"),
                                dimensions.getInt("height")
                            )
                        )
                    )
                }
            } else {
                // Photos follow the same layout under "display_resources". Each entry is read with
                // the same src and config size keys as video resources.
                val displayResources = sidecarItemJson.optJSONArray("display_resources")
                if (displayResources != null) {
                    for (i in 0 until displayResources.length()) {
                        val displayResource = displayResources.getJSONObject(i)
                        resources.add(
                            ResourceEntry(
                                displayResource.getString("src"),
                                ImageSize(
                                    displayResource.getInt("config_width"),
                                    displayResource.getInt("config_height")
                                )
                            )
                        )
                    }
                } else {
                    // Without an array, the photo falls back to a single entry from "display_url"
                    // and "dimensions". That is the same URL used as the thumbnail.
                    val dimensions = sidecarItemJson.getJSONObject("dimensions")
                    resources.add(
                        ResourceEntry(
                            sidecarItemJson.getString("display_url"),
                            ImageSize(
                                dimensions.getInt("width"),
                                dimensions.getInt("height")
                            )
                        )
                    )
                }
            }

            // Sidecar items carry no preview resources, so the last argument is null.
            // getThumbnailUrl therefore records an exception and returns "" when given a list
            // built by this parser.
            return LocalMediaInfo(
                shortCode,
                thumbnailUrl,
                resources,
                if (isVideo) MediaKind.VIDEO else MediaKind.PHOTO,
                index,
                null
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseMediaList(mediaJson: JSONObject): List<LocalMediaInfo> {
            // The object's shape decides the parse. A carousel expands into one item per child,
            // and a lone photo or video becomes a one-element list.
            return when (mediaJson.parseContainerType()) {
                MediaType.CAROUSEL -> {
                    val mediaList = ArrayList<LocalMediaInfo>()
                    val carouselMedia = mediaJson.getJSONArray("carousel_media")
                    for (i in 0 until carouselMedia.length()) {
                        val media = carouselMedia.getJSONObject(i)
                        // Each child is classified again by its own keys. A child that looks like
                        // another carousel, or like nothing known, ends the whole parse with
                        // IllegalStateException.
                        mediaList.add(
                            when (media.parseContainerType()) {
                                // Carousel children are numbered from 1 in array order. The first
                                // child gets index 1, the same as a lone item.
                                MediaType.PHOTO -> parsePhotoItem(photoResource = media, index = i + 1)
                                MediaType.VIDEO -> parseVideoItem(videoResource = media, index = i + 1)
                                else -> throw IllegalStateException("Unknown carousel item type")
                            }
                        )
                    }
                    mediaList
                }
                MediaType.PHOTO -> listOf(parsePhotoItem(photoResource = mediaJson, index = 1))
                MediaType.VIDEO -> listOf(parseVideoItem(videoResource = mediaJson, index = 1))
                else -> throw IllegalStateException("Unknown media type")
            }
        }

        @JvmStatic
        @Throws(UnsupportedMediaTypeException::class, JSONException::class)
        fun parseMediaArray(mediaArray: JSONArray): ArrayList<LocalMediaInfo> {
            // Unlike parseMediaList, items here are numbered from 0, so the first element gets
            // index 0.
            val mediaList = arrayListOf<LocalMediaInfo>()
            if (mediaArray.length() > 0) {
                for (i in 0 until mediaArray.length()) {
                    // The cast throws ClassCastException when an element is not a JSON object.
                    val media = mediaArray[i] as JSONObject
                    mediaList.add(
                        when (media.parseContainerType()) {
                            MediaType.PHOTO -> parsePhotoItem(photoResource = media, index = i)
                            MediaType.VIDEO -> parseVideoItem(videoResource = media, index = i)
                            else -> throw UnsupportedMediaTypeException()
                        }
                    )
                }
            }
            return mediaList
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseSidecarMedia(mediaJson: JSONObject): ArrayList<LocalMediaInfo> {
            // A post with an "edge_sidecar_to_children" block yields one item per edge node. A
            // post without that block is parsed as one item.
            val postMedia = ArrayList<LocalMediaInfo>()
            val _edge_sidecar_to_children = mediaJson.optJSONObject("edge_sidecar_to_children")
            if (_edge_sidecar_to_children != null) {
                val edges = _edge_sidecar_to_children.getJSONArray("edges")
                for (i in 0 until edges.length()) {
                    val itemJson = edges.getJSONObject(i)
                    val node = itemJson.getJSONObject("node")
                    // Each pass adds exactly one item, so postMedia.size + 1 numbers the items 1,
                    // 2, 3 in edge order.
                    val item = parseSidecarItem(node, postMedia.size + 1)

                    postMedia.add(item)
                }
            } else {
                // Without children, the top-level object itself must carry the item keys that
                // parseSidecarItem requires.
                val item = parseSidecarItem(mediaJson, 1)
                postMedia.add(item)
            }
            return postMedia
        }

        @JvmStatic
        fun formatShortDate(date: Long, locale: Locale): String {
            // On API level 24 and above, the "MMMd" skeleton (abbreviated month and day, no year)
            // is handed to E_2.c. Older releases take the branch below.
            if (Build.VERSION.SDK_INT >= 24) {
                return E_2.c("MMMd", locale).format(Date(date))
            }
            // The cast to SimpleDateFormat is what gives access to toPattern and applyPattern. A
            // format of any other class makes the cast throw ClassCastException.
            val format = E_2.g(2, locale) as SimpleDateFormat
            var pattern = format.toPattern()
            // Cut the year part out of the medium date pattern
            val yearPosition = E_2.b(1, 0, pattern, "yY")
            // A year is taken as present only when yearPosition is inside the pattern. When it is
            // not, the pattern is applied unchanged.
            if (yearPosition < pattern.length) {
                val monthDayPosition = E_2.b(1, yearPosition, pattern, "EMd")
                // The separator set for this lookup includes ',' only when monthDayPosition falls
                // inside the pattern.
                val yearStart = E_2.b(
                    -1, yearPosition, pattern,
                    if (monthDayPosition < pattern.length) "EMd," else "EMd"
                ) + 1
                // Every occurrence of the span from yearStart up to monthDayPosition is replaced
                // by a single space, and the ends are trimmed. Because replace works on text, an
                // identical span elsewhere in the pattern is removed as well.
                pattern = pattern.replace(pattern.substring(yearStart, monthDayPosition), " ").trim()
            }
            // The edited pattern is applied back to the same format object, so locale symbols such
            // as month names stay those of the given locale.
            format.applyPattern(pattern)
            return format.format(Date(date))
        }

        @JvmStatic
        val JSONObject.originalDimensions: ImageSize?
            get() {
                // Either key missing or non-integer makes getInt throw. runCatching turns that
                // into null, so callers can fall back to other sizes.
                return runCatching {
                    ImageSize(
                        getInt("original_width"),
                        getInt("original_height")
                    )
                }.getOrNull()
            }

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePhotoItem(photoResource: JSONObject, index: Int): LocalMediaInfo {
            // The "image_versions2" object and its "candidates" array are required. Each candidate
            // must have url, width and height, or JSONException propagates.
            val candidates = photoResource.getJSONObject("image_versions2")
                .getJSONArray("candidates")

            // The container size may be null. filterCandidates then splits candidates only by
            // squareness.
            val containerDimensions = photoResource.originalDimensions

            val qualities = ArrayList<ResourceEntry>()
            for (i in 0 until candidates.length()) {
                val mediaJson = candidates.getJSONObject(i)
                qualities.add(
                    ResourceEntry(
                        mediaJson.getString("url"),
                        ImageSize(
                            mediaJson.getInt("width"),
                            mediaJson.getInt("height")
                        )
                    )
                )
            }
            // The filtered display list gives the main resources, and the square list gives the
            // previews.
            val imageResources = filterCandidates(qualities, containerDimensions)

            // The short code is "pk" when present as a string. Otherwise it is "id", and getString
            // throws when both are absent.
            val shortCode = JsonValues.optStringOrNull(photoResource, "pk") ?: photoResource.getString("id")
            val resources = imageResources.displayResources
            // The thumbnail is the first display resource after filtering and sorting. It is null
            // only when the candidates array was empty.
            val thumbnailUrl = resources.firstOrNull()?.url

            return LocalMediaInfo(
                shortCode,
                thumbnailUrl,
                resources,
                MediaKind.PHOTO,
                index,
                imageResources.previewResources
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.parseTypenameMediaType(): MediaType {
            // Maps the "__typename" value onto MediaType. Any other name gives UNKNOWN rather than
            // an exception, but a missing key throws JSONException.
            return when (getString("__typename")) {
                "GraphSidecar" -> MediaType.CAROUSEL
                "GraphImage" -> MediaType.PHOTO
                "GraphVideo" -> MediaType.VIDEO
                else -> MediaType.UNKNOWN
            }
        }

        @JvmStatic
        fun getPropertySignature(
            proto: PropertyProto,
            nameResolver: NameTable,
            typeTable: TypeTableData,
            field: Boolean = false,
            synthetic: Boolean = false,
            useTypeTable: Boolean = true
        ): MemberKey? {
            // A proto without the property-signature extension returns null before the field or
            // synthetic paths are tried.
            val propertySignature = JvmExtensions.propertySignature
            val signature = ProtoExtensions.getExtensionOrNull(proto, propertySignature) ?: return null

            // The field path takes precedence over the synthetic path when both flags are set. It
            // returns null when no field signature can be built.
            if (field) {
                val desc = JvmSignatureUtil.getFieldSignature(proto, nameResolver, typeTable, useTypeTable)
                    ?: return null
                return Converters.toMemberSignature(desc)
            }

            // bit 2 of the signature flags marks a synthetic method
            if (synthetic && (signature.bitField and 2) == 2) {
                // The member key is the synthetic method's name followed directly by its
                // descriptor, both read from the name table.
                val method = signature.syntheticMethod
                val name = nameResolver.getString(method.name)
                val desc = nameResolver.getString(method.desc)
                return MemberKey(name + desc)
            }

            // A request that is neither for a field nor a flagged synthetic method always yields
            // null.
            return null
        }

        @JvmStatic
        fun getStatusText(status: StatusKind, context: Context): String? {
            // The when is exhaustive over StatusKind. NONE gives null, so callers can hide the
            // label.
            return when (status) {
                StatusKind.NONE -> null
                StatusKind.ACTIVE -> context.getString(R.string.active_status_text)
                StatusKind.DONE -> context.getString(R.string.archived_status_text)
            }
        }

        @JvmStatic
        fun getThumbnailUrl(media: List<LocalMediaInfo>): String {
            // Only the first media item's previews are read. A preview exactly 240 wide wins, and
            // otherwise the preview with the smallest area() is used.
            return media.firstOrNull()?.previewResources?.let {
                it.find { c ->
                    c.size.width == 240
                }?.url
                    ?: it.minBy { i ->
                        i.size.area()
                    }.url
            } ?: run {
                // An empty list or missing previews records an exception and returns "" from
                // getThumbnailUrl itself, since return inside run leaves the enclosing function.
                CrashReporter.recordException(Exception("Require thumbnail"))
                return ""
            }
        }

        @JvmStatic
        fun JSONObject.parseContainerType(): MediaType {
            // Order matters. parseVideoItem also reads "image_versions2" from video objects, so
            // "video_versions" must be checked before the photo test. "carousel_media" is checked
            // first of all.
            return when {
                optJSONArray("carousel_media") != null -> MediaType.CAROUSEL
                optJSONArray("video_versions") != null -> MediaType.VIDEO
                optJSONObject("image_versions2") != null -> MediaType.PHOTO
                else -> MediaType.UNKNOWN
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseVideoItem(videoResource: JSONObject, index: Int): LocalMediaInfo {
            // The photo parse of the same object supplies the thumbnail and previews, so a video
            // also needs "image_versions2". The index 1 given here is discarded.
            val photoItem = parsePhotoItem(videoResource, 1)

            // Unlike photos, videos take "pk" only and throw JSONException without it.
            val shortCode = videoResource.getString("pk")

            val qualities = ArrayList<ResourceEntry>()
            val candidates = videoResource.getJSONArray("video_versions")
            for (i in 0 until candidates.length()) {
                val mediaJson = candidates.getJSONObject(i)
                qualities.add(
                    ResourceEntry(
                        mediaJson.getString("url"),
                        mediaJson.let {
                            // Per-version sizes are optional. A version without width and height
                            // falls back to the container's original size.
                            val size = runCatching {
                                ImageSize(
                                    it.getInt("width"),
                                    it.getInt("height")
                                )
                            }.getOrNull()
                            // Sizes are tried in order: version size, then original_width and
                            // original_height, then a message to b_2.v with a 0x0 size. A missing
                            // size never stops the parse.
                            size ?: videoResource.originalDimensions ?: run {
                                com.bumptech.glide.b_2.v("Dimensions not found")
                                ImageSize(0, 0)
                            }
                        }
                    )
                )
            }

            // Only the short code, resources, kind and index are the video's own values. Thumbnail
            // and previews come from the photo parse above.
            return LocalMediaInfo(
                shortCode,
                photoItem.thumbnailUrl,
                qualities,
                MediaKind.VIDEO,
                index,
                photoItem.previewResources
            )
        }

        @JvmStatic
        fun formatDateWithYear(date: Long, locale: Locale): String {
            // On API level 24 and above the "yMMMd" skeleton (year, abbreviated month, day) is
            // used. Below that, the format from E_2.g(2, locale) is used with its pattern
            // unchanged, unlike formatShortDate.
            return if (Build.VERSION.SDK_INT >= 24) {
                E_2.c("yMMMd", locale).format(Date(date))
            } else {
                E_2.g(2, locale).format(Date(date))
            }
        }

        @JvmStatic
        fun isDefaultMedia(background: Background?): Boolean {
            // Null counts as default. Otherwise each fill type is true only when every field it
            // checks passes DivHelpers.isConstant, and for colour lists only when the list is a
            // ConstantExpressionList.
            if (background == null) return true
            return when (background) {
                is SolidFill -> DivHelpers.isConstant(background.value.color)

                is ImageFill -> {
                    val image = background.value
                    // Filters are optional. A null list passes, and otherwise every filter must
                    // satisfy isDefaultStrokes.
                    DivHelpers.isConstant(image.alpha) &&
                            DivHelpers.isConstant(image.alignmentHorizontal) &&
                            DivHelpers.isConstant(image.alignmentVertical) &&
                            (image.filters?.all { isDefaultStrokes(it) } ?: true) &&
                            DivHelpers.isConstant(image.imageUrl) &&
                            DivHelpers.isConstant(image.preloadRequired) &&
                            DivHelpers.isConstant(image.scale)
                }

                is LinearGradientFill -> DivHelpers.isConstant(background.value.angle) &&
                        background.value.colors is ConstantExpressionList

                is RadialGradientFill -> {
                    val gradient = background.value
                    // Both centres, the colour list and the radius must all be constant. A missing
                    // radius passes.
                    isDefaultOffset(gradient.centerX) &&
                            isDefaultOffset(gradient.centerY) &&
                            gradient.colors is ConstantExpressionList &&
                            when (val gradientRadius = gradient.radius) {
                                null -> true
                                is FixedGradientRadius -> DivHelpers.isConstant(gradientRadius.value.unit) &&
                                        DivHelpers.isConstant(gradientRadius.value.value)
                                is RelativeGradientRadius -> DivHelpers.isConstant(gradientRadius.value.value)
                            }
                }

                is NinePatchFill -> {
                    val ninePatch = background.value
                    val insets = ninePatch.insets
                    // Missing insets pass. Present insets need all four sides constant.
                    DivHelpers.isConstant(ninePatch.imageUrl) &&
                            (insets == null || DivHelpers.isConstant(insets.left) &&
                                    DivHelpers.isConstant(insets.top) &&
                                    DivHelpers.isConstant(insets.right) &&
                                    DivHelpers.isConstant(insets.bottom))
                }
            }
        }

        @JvmStatic
        fun isDefaultDrawable(drawable: ShapeDrawable?): Boolean {
            // Null is default. The colour must be constant, then the shape is checked by kind, and
            // finally the drawable's own stroke.
            if (drawable == null) return true
            val shapeDrawable = drawable.value
            if (!DivHelpers.isConstant(shapeDrawable.color)) return false
            when (val shape = shapeDrawable.shape) {
                null -> {}
                is RoundedRectangleShape -> {
                    val rectangle = shape.value
                    // For a rounded rectangle the background colour may be null or constant.
                    // Stroke, width, height and corner radius each go through their helper, and
                    // each helper also accepts null.
                    if (!DivHelpers.isConstantOrNull(rectangle.backgroundColor) ||
                        !isDefaultInsets(rectangle.stroke) ||
                        !isDefaultSize(rectangle.itemWidth) ||
                        !isDefaultSize(rectangle.itemHeight) ||
                        !isDefaultSize(rectangle.cornerRadius)
                    ) {
                        return false
                    }
                }
                is CircleShape -> {
                    val circle = shape.value
                    if (!DivHelpers.isConstantOrNull(circle.backgroundColor)) return false
                    val stroke = circle.stroke
                    // && binds tighter than ||, so this reads as (stroke present and not default)
                    // or (radius not default). A null stroke still gets its radius checked.
                    if (stroke != null && !isDefaultInsets(stroke) || !isDefaultSize(circle.radius)) return false
                }
            }
            return isDefaultInsets(shapeDrawable.stroke)
        }

        @JvmStatic
        fun isDefaultMargins(insets: EdgeInsets?): Boolean {
            if (insets == null) return true
            // The four physical sides must be constant, while start and end may also be null.
            return DivHelpers.isConstant(insets.left) &&
                    DivHelpers.isConstant(insets.top) &&
                    DivHelpers.isConstant(insets.right) &&
                    DivHelpers.isConstant(insets.bottom) &&
                    DivHelpers.isConstantOrNull(insets.start) &&
                    DivHelpers.isConstantOrNull(insets.end)
        }

        @JvmStatic
        fun isDefaultStrokes(filter: ImageFilter?): Boolean = when (filter) {
            // A mirror filter has no value to check, so it always counts as default. Only a blur
            // needs a constant radius.
            null, is MirrorFilter -> true
            is BlurFilter -> DivHelpers.isConstant(filter.value.radius)
        }

        @JvmStatic
        fun isDefaultSize(size: FixedSize?): Boolean {
            if (size == null) return true
            // Both the number and its unit must be constant.
            return DivHelpers.isConstant(size.value) && DivHelpers.isConstant(size.unit)
        }

        @JvmStatic
        fun isDefaultSpacing(mode: PageSizeMode?): Boolean = when (mode) {
            // A fixed mode accepts a null value or unit. A percentage mode needs a constant page
            // width.
            null -> true
            is FixedPageSizeMode -> DivHelpers.isConstantOrNull(mode.value.value) &&
                    DivHelpers.isConstantOrNull(mode.value.unit)
            is PercentagePageSizeMode -> DivHelpers.isConstant(mode.value.pageWidth)
        }

        @JvmStatic
        fun toImpressionLevelData(bid: AdBid?): ImpressionLevelData? {
            // A null bid gives null without entering the let. Any exception from reading the price
            // is logged and also gives null.
            return try {
                bid?.let {
                    // ecpm is the raw price divided by 1000. For example, a price of 2.5 gives an
                    // ecpm of 0.0025.
                    ImpressionLevelData(
                        rawPrice = it.getPrice(),
                        ecpm = it.getPrice() / 1000.0
                    )
                }
            } catch (e: Exception) {
                Log.log(e)
                null
            }
        }

        @JvmStatic
        fun isDefaultOffset(center: GradientCenter?): Boolean = when (center) {
            // Fixed centres check unit and value, relative centres only their value, and null
            // passes.
            null -> true
            is FixedGradientCenter -> DivHelpers.isConstant(center.value.unit) &&
                    DivHelpers.isConstant(center.value.value)
            is RelativeGradientCenter -> DivHelpers.isConstant(center.value.value)
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Computes the Euclidean distance. For example, (0,0) to (3,4) gives sqrt(9 + 16) = 5.
            return sqrt((x1 - x2).pow(2) + (y1 - y2).pow(2))
        }

        @JvmStatic
        fun isDefaultLength(size: SizeSpec?): Boolean = when (size) {
            // Each size spec kind checks only its own optional parts. A wrap-content spec with no
            // max or min size passes, because the safe calls give null for isConstantOrNull.
            null -> true
            is FixedSizeSpec -> DivHelpers.isConstant(size.value.value) && DivHelpers.isConstant(size.value.unit)
            is MatchParentSizeSpec -> DivHelpers.isConstantOrNull(size.value.weight)
            is WrapContentSizeSpec -> {
                val wrapContent = size.value
                DivHelpers.isConstantOrNull(wrapContent.constrained) &&
                        DivHelpers.isConstantOrNull(wrapContent.maxSize?.value) &&
                        DivHelpers.isConstantOrNull(wrapContent.maxSize?.unit) &&
                        DivHelpers.isConstantOrNull(wrapContent.minSize?.value) &&
                        DivHelpers.isConstantOrNull(wrapContent.minSize?.unit)
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun Bundle(vararg pairs: Pair<String, Any?>): Bundle {
            // The fully qualified constructor is needed because, inside this function, the bare
            // name Bundle resolves to the function itself. The capacity is pre-sized to the number
            // of pairs.
            val bundle = android.os.Bundle(pairs.size)
            for ((key, value) in pairs) {
                // Branch order matters. Bundle is tested before Parcelable, arrays before
                // Serializable (Java arrays are Serializable), and Parcelable before Serializable.
                // Each value lands in the most specific put method.
                when (value) {
                    // A null value is stored through putString. The key exists afterwards with a
                    // null value.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Element type is judged from the array's runtime component type, not its
                        // contents. An Array<Any> holding only strings therefore takes the
                        // Serializable branch.
                        val componentType = value.javaClass.componentType!!
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            // String is tested before CharSequence so string arrays go through
                            // putStringArray, not putCharSequenceArray.
                            String::class.java.isAssignableFrom(componentType) ->
                                bundle.putStringArray(key, value as Array<String>)
                            CharSequence::class.java.isAssignableFrom(componentType) ->
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            // Arrays whose element type is Serializable but neither Parcelable nor
                            // text are stored whole as one Serializable value.
                            Serializable::class.java.isAssignableFrom(componentType) ->
                                bundle.putSerializable(key, value)
                            else -> {
                                // Arrays of other element types are rejected with the element
                                // class named in the message.
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> BundleSizeHelper.putSize(bundle, key, value)
                    is SizeF -> BundleSizeHelper.putSizeF(bundle, key, value)
                    else -> {
                        // A value that matches no branch is rejected with IllegalArgumentException
                        // naming its class and the key.
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun isDefaultInsets(stroke: Stroke?): Boolean {
            if (stroke == null) return true
            // Null counts as default. Otherwise colour, width and unit must all be constant.
            return DivHelpers.isConstant(stroke.color) &&
                    DivHelpers.isConstant(stroke.width) &&
                    DivHelpers.isConstant(stroke.unit)
        }

        /**
         * Returns a cached constant expression for [value], creating it on first use.
         */
        @JvmStatic
        fun constantExpression(value: Any): Expression {
            // Cached expressions are keyed by the value itself, so equal values share one
            // Expression instance.
            val cache = Expression.cache
            var expression = cache[value]
            if (expression == null) {
                // Strings get a StringConstant, and every other value gets a ConstantValue.
                expression = if (value is String) StringConstant(value) else ConstantValue(value)
                // If another entry appeared between the lookup and this insert, the existing one
                // is kept and returned. Every caller then ends up with the same instance for a
                // value.
                val existing = cache.putIfAbsent(value, expression)
                if (existing != null) {
                    expression = existing
                }
            }
            return expression as Expression
        }

        @JvmStatic
        fun logTypeMismatch(expectedClass: Class<*>, value: Any?, logger: ILogger) {
            // Logged at DEBUG level. A null value is printed as "Hint" in place of a class name.
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (value != null) value.javaClass.canonicalName else "Hint",
                expectedClass.canonicalName
            )
        }

        @JvmStatic
        fun createRadialGradient(
            radius: DivHelpers,
            centerX: EvaluationHelpers,
            centerY: EvaluationHelpers,
            colors: IntArray,
            widthPx: Int,
            heightPx: Int
        ): RadialGradient {
            // Fixed centres are already in pixels, and relative ones are fractions of the width or
            // height. Example: 0.5 on a 200 px width gives 100.
            val centerXPx = when (centerX) {
                is FixedCenter -> centerX.value
                is RelativeCenter -> centerX.value * widthPx
                else -> throw NoWhenBranchMatchedException()
            }
            val centerYPx = when (centerY) {
                is FixedCenter -> centerY.value
                is RelativeCenter -> centerY.value * heightPx
                else -> throw NoWhenBranchMatchedException()
            }

            val width = widthPx.toFloat()
            val height = heightPx.toFloat()
            // Lazy, so the four corner distances are computed only when a corner-based radius kind
            // is chosen.
            val cornerDistances = lazy {
                arrayOf(
                    distance(centerXPx, centerYPx, 0f, 0f),
                    distance(centerXPx, centerYPx, width, 0f),
                    distance(centerXPx, centerYPx, width, height),
                    distance(centerXPx, centerYPx, 0f, height)
                )
            }
            // Side distances are from the centre to the left and right edges horizontally, and to
            // the bottom and top edges vertically.
            val sideDistances = lazy {
                arrayOf(
                    abs(centerXPx - 0f),
                    abs(centerXPx - width),
                    abs(centerYPx - height),
                    abs(centerYPx - 0f)
                )
            }

            // Example: a 200x100 area with centre (100,50). NEAREST_CORNER gives sqrt(100² + 50²)
            // ≈ 111.8, FARTHEST_SIDE gives 100, and NEAREST_SIDE gives 50.
            val radiusPx = when (radius) {
                is FixedRadius -> radius.value
                is RelativeRadius -> when (radius.kind) {
                    RadiusKind.NEAREST_CORNER -> cornerDistances.value.minOrNull()!!
                    RadiusKind.FARTHEST_CORNER -> cornerDistances.value.maxOrNull()!!
                    RadiusKind.NEAREST_SIDE -> sideDistances.value.minOrNull()!!
                    RadiusKind.FARTHEST_SIDE -> sideDistances.value.maxOrNull()!!
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // Android's RadialGradient rejects a radius of zero or less, so a non-positive result
            // is replaced by 0.01. CLAMP repeats the edge colour beyond the radius.
            return RadialGradient(
                centerXPx,
                centerYPx,
                if (radiusPx > 0.0f) {
                    radiusPx
                } else {
                    0.01f
                },
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }

        @JvmStatic
        fun isTemplateString(value: Any?): Boolean {
            // Only a String whose text begins with "@{" counts. Any other type, or null, gives
            // false.
            return value is String && value.startsWith("@{")
        }

        /**
         * Returns the index of the first character in [start, limit) that is a date character,
         * or, when [invert] is true, the first one that is not.
         */
        @JvmStatic
        fun findTokenEnd(start: Int, limit: Int, line: String, invert: Boolean): Int {
            for (i in start until limit) {
                val c = line[i]
                // Controls, non-ASCII characters, letters, digits and ':' count as date
                // characters. A tab, a space and other ASCII punctuation act as separators.
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                        c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                // When invert is false, this stops at the first date character. When it is true,
                // it stops at the first separator. Reaching the limit returns limit.
                if (dateCharacter == !invert) {
                    return i
                }
            }
            return limit
        }

        @JvmStatic
        fun parseHttpDate(end: Int, value: String): Long {
            // position starts at the first date character. Each pass takes the token from there to
            // the next separator and moves past it.
            var position = findTokenEnd(0, end, value, false)
            // One Matcher is reused for every token. usePattern swaps the pattern while keeping
            // the region set below.
            val matcher = DatePatterns.TIME_PATTERN.matcher(value)
            var year = -1
            var hour = -1
            var dayOfMonth = -1
            var month = -1
            var minute = -1
            var second = -1

            while (position < end) {
                // The scan for the token's end starts one past position, so a token is at least
                // one character long.
                val tokenEnd = findTokenEnd(position + 1, end, value, true)
                matcher.region(position, tokenEnd)

                // Each token goes to the first field, in the order time, day, month, year, that is
                // still unset and whose pattern matches the whole region. Later tokens cannot
                // overwrite a field once it is filled.
                if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                    dayOfMonth = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
                    val monthString = matcher.group(1).lowercase(Locale.US)
                    // each month name in the pattern takes four characters
                    month = DatePatterns.MONTH_PATTERN.pattern().indexOf(monthString) / 4
                } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                    year = matcher.group(1).toInt()
                }

                // The search resumes one past tokenEnd. This skips the separator found there
                // before looking for the next token.
                position = findTokenEnd(tokenEnd + 1, end, value, false)
            }

            // Two-digit years
            if (year in 70..99) year += 1900
            // A year moved into 1970–1999 by the line above no longer falls in this range. For
            // example, 94 becomes 1994 and 5 becomes 2005.
            if (year in 0..69) year += 2000

            // Each require throws IllegalArgumentException when a field was never found or is out
            // of range. A string missing its time, for example, fails here.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            // Because the calendar is non-lenient, an impossible combination such as day 31 in a
            // 30-day month throws when timeInMillis is computed, instead of rolling over.
            return GregorianCalendar(TimeZones.UTC).apply {
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Plays the animators together, prefixed by an empty animator that lasts as long as the longest of them.
         */
        @JvmStatic
        fun playAnimatorsTogether(set: AnimatorSet, animatorArrayList: ArrayList<Animator>) {
            // The length is the latest end time among the animators. For example, (delay 100,
            // duration 300) and (delay 0, duration 250) give 400.
            var totalDuration = 0L
            val size = animatorArrayList.size
            for (i in 0 until size) {
                val animator: Animator = animatorArrayList[i]
                totalDuration = Math.max(totalDuration, animator.startDelay + animator.duration)
            }
            val additionalAnimator = ValueAnimator.ofInt(0, 0).apply { duration = totalDuration }
            // The caller's list is changed in place and grows by one. Calling this twice on the
            // same list adds two empty animators.
            animatorArrayList.add(0, additionalAnimator)
            set.playTogether(animatorArrayList)
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Conversion uses the display density, and toInt truncates. For example, 10 dp at
            // density 2.625 gives 26.25, which becomes 26.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), context.resources.displayMetrics
            )
                .toInt()
        }

        @JvmStatic
        fun areEqualFills(first: Background?, other: Background?): Boolean {
            // A null first fill equals only a null other. Otherwise the two fills must be the same
            // kind, with each field compared through DivHelpers.equalsConstant.
            if (first == null) return other == null
            return when (first) {
                is SolidFill -> other is SolidFill &&
                        DivHelpers.equalsConstant(first.value.color, other.value.color)

                is ImageFill -> {
                    val image = first.value
                    val filters = image.filters ?: emptyList()
                    if (other !is ImageFill) return false
                    val otherImage = other.value
                    if (!DivHelpers.equalsConstant(image.alpha, otherImage.alpha) ||
                        !DivHelpers.equalsConstant(image.alignmentHorizontal, otherImage.alignmentHorizontal) ||
                        !DivHelpers.equalsConstant(image.alignmentVertical, otherImage.alignmentVertical)
                    ) {
                        return false
                    }
                    val otherFilters = otherImage.filters ?: emptyList()
                    if (filters.size != otherFilters.size) return false
                    // Filters are compared pairwise in order after the size check. The return
                    // inside the inline forEachIndexed leaves areEqualFills itself.
                    filters.forEachIndexed { index, filter ->
                        if (!areEqualStrokes(filter, otherFilters[index])) return false
                    }
                    DivHelpers.equalsConstant(image.imageUrl, otherImage.imageUrl) &&
                            DivHelpers.equalsConstant(image.preloadRequired, otherImage.preloadRequired) &&
                            DivHelpers.equalsConstant(image.scale, otherImage.scale)
                }

                is LinearGradientFill -> other is LinearGradientFill &&
                        DivHelpers.equalsConstant(first.value.angle, other.value.angle) &&
                        DivHelpers.equalsConstantList(first.value.colors, other.value.colors)

                is RadialGradientFill -> {
                    if (other !is RadialGradientFill) return false
                    val gradient = first.value
                    val otherGradient = other.value
                    if (!areEqualBorderSides(gradient.centerX, otherGradient.centerX) ||
                        !areEqualBorderSides(gradient.centerY, otherGradient.centerY) ||
                        !DivHelpers.equalsConstantList(gradient.colors, otherGradient.colors)
                    ) {
                        return false
                    }
                    val otherRadius = otherGradient.radius
                    // A null radius matches only a null radius. Otherwise both must be the same
                    // radius kind with equal fields.
                    when (val gradientRadius = gradient.radius) {
                        null -> otherRadius == null
                        is FixedGradientRadius -> otherRadius is FixedGradientRadius &&
                                DivHelpers.equalsConstant(gradientRadius.value.unit, otherRadius.value.unit) &&
                                DivHelpers.equalsConstant(gradientRadius.value.value, otherRadius.value.value)
                        is RelativeGradientRadius -> otherRadius is RelativeGradientRadius &&
                                DivHelpers.equalsConstant(gradientRadius.value.value, otherRadius.value.value)
                    }
                }

                is NinePatchFill -> {
                    if (other !is NinePatchFill) return false
                    if (!DivHelpers.equalsConstant(first.value.imageUrl, other.value.imageUrl)) return false
                    // Two nine-patches with no insets are equal. Otherwise each side is compared
                    // with null-safe access, so one null side is passed as null to equalsConstant.
                    val insets = first.value.insets
                    val otherInsets = other.value.insets
                    (insets == null && otherInsets == null) ||
                            (DivHelpers.equalsConstant(insets?.left, otherInsets?.left) &&
                                    DivHelpers.equalsConstant(insets?.top, otherInsets?.top) &&
                                    DivHelpers.equalsConstant(insets?.right, otherInsets?.right) &&
                                    DivHelpers.equalsConstant(insets?.bottom, otherInsets?.bottom))
                }
            }
        }

        @JvmStatic
        fun resolveThemeAttribute(activity: FragmentActivity, attrName: String): Int {
            // Returns -1 when the activity has no theme or the attribute name is unknown.
            val theme: Resources.Theme? = activity.theme
            if (theme == null) {
                return -1
            }

            val typedValue = TypedValue()
            // The attribute is looked up by name in the app's own package. getIdentifier returns 0
            // when no such attr exists.
            val idOfTheme = activity.resources.getIdentifier(
                attrName,
                "attr",
                activity.packageName
            )
            if (idOfTheme == 0) {
                return -1
            }

            // With resolveRefs set to true, references are followed to the final value. The raw
            // data field is returned whatever its type.
            theme.resolveAttribute(idOfTheme, typedValue, true)
            return typedValue.data
        }

        @JvmStatic
        fun areEqualOffsets(first: Dimension?, other: Dimension?): Boolean {
            // Two nulls are equal. Otherwise unit and value are compared, with null passed through
            // for a missing side.
            if (first == null && other == null) return true
            return DivHelpers.equalsConstant(first?.unit, other?.unit) &&
                    DivHelpers.equalsConstant(first?.value, other?.value)
        }

        @JvmStatic
        fun toMediaUrl(source: MediaSource): LocalMediaLink? = when {
            // Only sources without an HLS URL produce a link, and those must have a non-null url
            // or the assertion throws.
            source.hlsUrl == null -> LocalMediaLink(source.url!!, source.quality)
            else -> null
        }

        @JvmStatic
        fun areEqualBorders(first: ShapeDrawable?, other: ShapeDrawable?): Boolean {
            // Null equals only null. The colours must match, then the shapes by kind, then the
            // drawable strokes, and the first difference returns false.
            if (first == null) return other == null
            if (other == null) return false
            val shapeDrawable = first.value
            if (!DivHelpers.equalsConstant(shapeDrawable.color, other.value.color)) return false
            val otherShape = other.value.shape
            when (val shape = shapeDrawable.shape) {
                // A missing shape matches only a missing shape. When both are null, the comparison
                // falls through to the stroke check.
                null -> if (otherShape != null) return false
                is RoundedRectangleShape -> {
                    if (otherShape !is RoundedRectangleShape) return false
                    val rectangle = shape.value
                    val otherRectangle = otherShape.value
                    if (!DivHelpers.equalsConstant(rectangle.backgroundColor, otherRectangle.backgroundColor)) return false
                    if (!areEqualSizes(rectangle.stroke, otherRectangle.stroke)) return false
                    if (!areEqualSpacing(rectangle.itemWidth, otherRectangle.itemWidth)) return false
                    if (!areEqualSpacing(rectangle.itemHeight, otherRectangle.itemHeight)) return false
                    if (!areEqualSpacing(rectangle.cornerRadius, otherRectangle.cornerRadius)) return false
                }
                is CircleShape -> {
                    if (otherShape !is CircleShape) return false
                    val circle = shape.value
                    val otherCircle = otherShape.value
                    if (!DivHelpers.equalsConstant(circle.backgroundColor, otherCircle.backgroundColor)) return false
                    if (!areEqualSizes(circle.stroke, otherCircle.stroke)) return false
                    if (!areEqualSpacing(circle.radius, otherCircle.radius)) return false
                }
            }
            return areEqualSizes(shapeDrawable.stroke, other.value.stroke)
        }

        @JvmStatic
        fun toMediaInfoList(list: List<LocalMediaInfo>, isMediaDownloaded: DispatchingLambda): ArrayList<MediaInfo> {
            // The target list is pre-sized, and items keep their order and index.
            return list.mapTo(ArrayList(list.size)) {
                // isMediaDownloaded is called once per item with its short code, and its result is
                // cast to Boolean. Any other result type throws ClassCastException.
                MediaInfo(
                    it.shortCode,
                    Converters.toMediaUrls(it.resources),
                    it.thumbnailUrl,
                    it.type,
                    isMediaDownloaded.invoke(it.shortCode) as Boolean,
                    it.index
                )
            }
        }

        @JvmStatic
        fun areEqualMargins(first: EdgeInsets?, other: EdgeInsets?): Boolean {
            // Two nulls are equal. Otherwise all six edges, including start and end, are compared.
            if (first == null && other == null) return true
            return DivHelpers.equalsConstant(first?.left, other?.left) &&
                    DivHelpers.equalsConstant(first?.top, other?.top) &&
                    DivHelpers.equalsConstant(first?.right, other?.right) &&
                    DivHelpers.equalsConstant(first?.bottom, other?.bottom) &&
                    DivHelpers.equalsConstant(first?.start, other?.start) &&
                    DivHelpers.equalsConstant(first?.end, other?.end)
        }

        @JvmStatic
        fun toPostInfo(stories: TopstoriesRoot, url: String, isMediaDownloaded: DispatchingLambda): PostInfo {
            val mediaList = toMediaInfoList(stories.items, isMediaDownloaded)
            // Story posts carry an empty caption and the STORIES type. The media list keeps the
            // stories' own order and indexes.
            return PostInfo(url, stories.username, mediaList, "", MediaType.STORIES)
        }

        @JvmStatic
        fun areEqualStrokes(first: ImageFilter?, other: ImageFilter?): Boolean = when (first) {
            // A mirror filter equals any other mirror filter. A blur must match on radius.
            null -> other == null
            is MirrorFilter -> other is MirrorFilter
            is BlurFilter -> other is BlurFilter &&
                    DivHelpers.equalsConstant(first.value.radius, other.value.radius)
        }

        @JvmStatic
        fun areEqualSpacing(first: FixedSize?, other: FixedSize?): Boolean {
            // Two nulls are equal. Otherwise value and unit are compared.
            if (first == null && other == null) return true
            return DivHelpers.equalsConstant(first?.value, other?.value) &&
                    DivHelpers.equalsConstant(first?.unit, other?.unit)
        }

        @JvmStatic
        fun areEqualAspects(first: PageSizeMode?, other: PageSizeMode?): Boolean = when (first) {
            // Both modes must be the same kind. A fixed mode compares value and unit, and a
            // percentage mode compares page width.
            null -> other == null
            is FixedPageSizeMode -> other is FixedPageSizeMode &&
                    DivHelpers.equalsConstant(first.value.value, other.value.value) &&
                    DivHelpers.equalsConstant(first.value.unit, other.value.unit)
            is PercentagePageSizeMode -> other is PercentagePageSizeMode &&
                    DivHelpers.equalsConstant(first.value.pageWidth, other.value.pageWidth)
        }

        @JvmStatic
        fun areEqualBorderSides(first: GradientCenter?, other: GradientCenter?): Boolean = when (first) {
            // Centres must be the same kind. A fixed centre compares unit and value, and a
            // relative centre compares value only.
            null -> other == null
            is FixedGradientCenter -> other is FixedGradientCenter &&
                    DivHelpers.equalsConstant(first.value.unit, other.value.unit) &&
                    DivHelpers.equalsConstant(first.value.value, other.value.value)
            is RelativeGradientCenter -> other is RelativeGradientCenter &&
                    DivHelpers.equalsConstant(first.value.value, other.value.value)
        }

        @JvmStatic
        fun areEqualLengths(first: SizeSpec?, other: SizeSpec?): Boolean = when (first) {
            // The spec kinds must match. Then only the fields of that kind are compared.
            null -> other == null
            is FixedSizeSpec -> other is FixedSizeSpec &&
                    DivHelpers.equalsConstant(first.value.value, other.value.value) &&
                    DivHelpers.equalsConstant(first.value.unit, other.value.unit)
            is MatchParentSizeSpec -> other is MatchParentSizeSpec &&
                    DivHelpers.equalsConstant(first.value.weight, other.value.weight)
            is WrapContentSizeSpec -> {
                val wrapContent = first.value
                // Max and min sizes are compared part by part with safe calls, so a missing size
                // on one side compares null with the other's value.
                other is WrapContentSizeSpec &&
                        DivHelpers.equalsConstant(wrapContent.constrained, other.value.constrained) &&
                        DivHelpers.equalsConstant(wrapContent.maxSize?.value, other.value.maxSize?.value) &&
                        DivHelpers.equalsConstant(wrapContent.maxSize?.unit, other.value.maxSize?.unit) &&
                        DivHelpers.equalsConstant(wrapContent.minSize?.value, other.value.minSize?.value) &&
                        DivHelpers.equalsConstant(wrapContent.minSize?.unit, other.value.minSize?.unit)
            }
        }

        @JvmStatic
        fun areEqualSizes(first: Stroke?, other: Stroke?): Boolean {
            // Two nulls are equal. Otherwise colour, width and unit are compared.
            if (first == null && other == null) return true
            return DivHelpers.equalsConstant(first?.color, other?.color) &&
                    DivHelpers.equalsConstant(first?.width, other?.width) &&
                    DivHelpers.equalsConstant(first?.unit, other?.unit)
        }

        @JvmStatic
        fun calculate(operator: MultiplicativeOperator, left: Any, right: Any): Number {
            // Two Longs take integer arithmetic and two Doubles take floating point. Any other mix
            // goes to throwIncompatibleOperands.
            if (left is Long && right is Long) {
                return when (operator) {
                    is Multiply -> {
                        // The product is computed first and may wrap. The check below decides
                        // whether it did.
                        val product = right * left
                        // Overflow is only possible when an operand needs more than 31 bits
                        if ((abs(left) or abs(right)) ushr 31 != 0L) {
                            // A wrap shows up when dividing back does not restore left. MIN_VALUE
                            // * -1 is tested on its own because it wraps to MIN_VALUE, and
                            // division cannot reveal that. Example: 3_000_000_000 * 4 passes the
                            // bit test, and 12_000_000_000 / 4 restores left, so it is returned.
                            if ((right != 0L && product / right != left) ||
                                (left == Long.MIN_VALUE && right == -1L)
                            ) {
                                throw IntegerOverflow("$left * $right")
                            }
                        }
                        product
                    }
                    is Divide -> {
                        // A zero divisor is reported through throwEvaluationError before the Long
                        // division, which would otherwise raise ArithmeticException.
                        if (right == 0L) {
                            EvaluationHelpers.throwEvaluationError("$left / $right", "Division by zero is not supported.", null)
                        }
                        // Long division truncates toward zero. For example, -7 / 2 gives -3.
                        left / right
                    }
                    is Modulo -> {
                        if (right == 0L) {
                            EvaluationHelpers.throwEvaluationError("$left % $right", "Division by zero is not supported.", null)
                        }
                        // The remainder takes the sign of left. For example, -7 % 2 gives -1.
                        left % right
                    }
                }
            }
            // A Long mixed with a Double is not converted. It is passed to
            // throwIncompatibleOperands.
            if (left !is Double || right !is Double) {
                EvaluationHelpers.throwIncompatibleOperands(operator, left, right)
            }
            return when (operator) {
                is Multiply -> right * left
                is Divide -> {
                    // A Double zero divisor is reported the same way, rather than producing
                    // Infinity or NaN.
                    if (right == 0.0) {
                        EvaluationHelpers.throwEvaluationError("$left / $right", "Division by zero is not supported.", null)
                    }
                    left / right
                }
                is Modulo -> {
                    if (right == 0.0) {
                        EvaluationHelpers.throwEvaluationError("$left % $right", "Division by zero is not supported.", null)
                    }
                    left % right
                }
            }
        }

        @JvmStatic
        fun applyAdditiveOp(operator: AdditiveOperator, left: Any, right: Any): Any {
            // Two strings can only be joined with Add. Subtract on strings goes to
            // throwIncompatibleOperands.
            if (left is String && right is String) {
                if (operator !is Add) {
                    EvaluationHelpers.throwIncompatibleOperands(operator, left, right)
                }
                // Concatenation keeps operand order, so "ab" and "cd" give "abcd".
                return "$left$right"
            }
            if (left is Long && right is Long) {
                return when (operator) {
                    is Add -> {
                        // Example: Long.MAX_VALUE + 1 wraps to MIN_VALUE. Both operands are
                        // positive and the sum is negative, so both xors are negative and
                        // IntegerOverflow is thrown.
                        val sum = right + left
                        // Overflow when both operands have a sign different from the result
                        if (((left xor sum) and (right xor sum)) < 0L) {
                            throw IntegerOverflow("$left + $right")
                        }
                        sum
                    }
                    is Subtract -> {
                        val difference = left - right
                        // Overflow can happen only when the operands have different signs and the
                        // result's sign differs from left. Example: MIN_VALUE - 1 wraps to
                        // MAX_VALUE and throws.
                        if (((left xor right) and (left xor difference)) < 0L) {
                            throw IntegerOverflow("$left - $right")
                        }
                        difference
                    }
                }
            }
            // As in calculate, mixed Long and Double operands are not converted.
            if (left !is Double || right !is Double) {
                EvaluationHelpers.throwIncompatibleOperands(operator, left, right)
            }
            return when (operator) {
                is Add -> right + left
                is Subtract -> left - right
            }
        }

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: QualifiedName): ReflectAnnotation? {
            // The first annotation whose class id, as a qualified name, equals fqName is wrapped
            // and returned. Later duplicates are ignored.
            for (annotation in annotations) {
                if (ClassIds.classIdOf(annotation.annotationClass.java).asQualifiedName() == fqName) {
                    return ReflectAnnotation(annotation)
                }
            }
            return null
        }

        @JvmStatic
        fun parseContainer(env: ParsingEnvironment, json: JSONObject): IndicatorData {
            // The logger is bound to env and json and is shared by every field reader below.
            val logger = ParsingArgs.logger(env, "env", json, "json")
            val accessibility = JsonReader.readObject(json, "accessibility", Accessibility.PARSER, logger, env)
            // Fields with a default fall back to it when the reader returns null. Fields without
            // one, such as alignment or column span, stay null.
            val activeItemColor = JsonReader.readExpression(
                json, "active_item_color", ValueConverters.STRING_TO_COLOR, JsonReader.ALWAYS_VALID, logger,
                IndicatorData.ACTIVE_ITEM_COLOR_DEFAULT_VALUE, TypeHelpers.COLOR
            ) ?: IndicatorData.ACTIVE_ITEM_COLOR_DEFAULT_VALUE
            val activeItemSize = JsonReader.readExpression(
                json, "active_item_size", ValueConverters.NUMBER_TO_DOUBLE, IndicatorData.ACTIVE_ITEM_SIZE_VALIDATOR, logger,
                IndicatorData.ACTIVE_ITEM_SIZE_DEFAULT_VALUE, TypeHelpers.DOUBLE
            ) ?: IndicatorData.ACTIVE_ITEM_SIZE_DEFAULT_VALUE
            val activeShape = JsonReader.readObject(json, "active_shape", RoundedRectangleData.PARSER, logger, env)
            // Alignment strings are converted to enum values through the converters, and the type
            // helper guards the expected type.
            val alignmentHorizontal = JsonReader.readExpression(
                json, "alignment_horizontal", AlignmentConverters.HORIZONTAL_FROM_STRING, JsonReader.ALWAYS_VALID, logger,
                null, IndicatorData.TYPE_HELPER_ALIGNMENT_HORIZONTAL
            )
            val alignmentVertical = JsonReader.readExpression(
                json, "alignment_vertical", AlignmentConverters.VERTICAL_FROM_STRING, JsonReader.ALWAYS_VALID, logger,
                null, IndicatorData.TYPE_HELPER_ALIGNMENT_VERTICAL
            )
            val alpha = JsonReader.readExpression(
                json, "alpha", ValueConverters.NUMBER_TO_DOUBLE, IndicatorData.ALPHA_VALIDATOR, logger,
                IndicatorData.ALPHA_DEFAULT_VALUE, TypeHelpers.DOUBLE
            ) ?: IndicatorData.ALPHA_DEFAULT_VALUE
            val animation = JsonReader.readExpression(
                json, "animation", AnimationType.FROM_STRING, JsonReader.ALWAYS_VALID, logger,
                IndicatorData.ANIMATION_DEFAULT_VALUE, IndicatorData.TYPE_HELPER_ANIMATION
            ) ?: IndicatorData.ANIMATION_DEFAULT_VALUE
            val background = JsonReader.readList(json, "background", CommonParsers.BACKGROUND, logger, env)
            val border = JsonReader.readObject(json, "border", BorderStyle.PARSER, logger, env)
            val columnSpan = JsonReader.readExpression(
                json, "column_span", ValueConverters.NUMBER_TO_INT, IndicatorData.COLUMN_SPAN_VALIDATOR, logger,
                null, TypeHelpers.INT
            )
            val disappearActions = JsonReader.readList(json, "disappear_actions", DisappearAction.PARSER, logger, env)
            val extensions = JsonReader.readList(json, "extensions", ExtensionParsers.EXTENSION, logger, env)
            val focus = JsonReader.readObject(json, "focus", ExtensionParsers.FOCUS, logger, env)
            val height = JsonReader.readObject(json, "height", ShapeParsers.SIZE, logger, env)
                ?: IndicatorData.HEIGHT_DEFAULT_VALUE
            // The id is taken as-is through IDENTITY with no validation.
            val id = JsonReader.readValue(json, "id", JsonReader.IDENTITY, JsonReader.ALWAYS_VALID, logger)
            val inactiveItemColor = JsonReader.readExpression(
                json, "inactive_item_color", ValueConverters.STRING_TO_COLOR, JsonReader.ALWAYS_VALID, logger,
                IndicatorData.INACTIVE_ITEM_COLOR_DEFAULT_VALUE, TypeHelpers.COLOR
            ) ?: IndicatorData.INACTIVE_ITEM_COLOR_DEFAULT_VALUE
            val inactiveMinimumShape =
                JsonReader.readObject(json, "inactive_minimum_shape", RoundedRectangleData.PARSER, logger, env)
            val inactiveShape = JsonReader.readObject(json, "inactive_shape", RoundedRectangleData.PARSER, logger, env)
            val itemsPlacement = JsonReader.readObject(json, "items_placement", PlacementParsers.ITEMS_PLACEMENT, logger, env)
            val layoutProvider = JsonReader.readObject(json, "layout_provider", PlacementParsers.LAYOUT_PROVIDER, logger, env)
            val margins = JsonReader.readObject(json, "margins", EdgeInsets.PARSER, logger, env)
            val minimumItemSize = JsonReader.readExpression(
                json, "minimum_item_size", ValueConverters.NUMBER_TO_DOUBLE, IndicatorData.MINIMUM_ITEM_SIZE_VALIDATOR, logger,
                IndicatorData.MINIMUM_ITEM_SIZE_DEFAULT_VALUE, TypeHelpers.DOUBLE
            ) ?: IndicatorData.MINIMUM_ITEM_SIZE_DEFAULT_VALUE
            val paddings = JsonReader.readObject(json, "paddings", EdgeInsets.PARSER, logger, env)
            val pagerId = JsonReader.readValue(json, "pager_id", JsonReader.IDENTITY, JsonReader.ALWAYS_VALID, logger)
            val reuseId = JsonReader.readExpression(
                json, "reuse_id", JsonReader.IDENTITY, JsonReader.STRING_VALIDATOR, logger, null, TypeHelpers.STRING
            )
            val rowSpan = JsonReader.readExpression(
                json, "row_span", ValueConverters.NUMBER_TO_INT, IndicatorData.ROW_SPAN_VALIDATOR, logger,
                null, TypeHelpers.INT
            )
            val selectedActions = JsonReader.readList(json, "selected_actions", ActionItem.PARSER, logger, env)
            val shape = JsonReader.readObject(json, "shape", ShapeParsers.SHAPE, logger, env)
                ?: IndicatorData.SHAPE_DEFAULT_VALUE
            val spaceBetweenCenters = JsonReader.readObject(json, "space_between_centers", FixedSize.PARSER, logger, env)
                ?: IndicatorData.SPACE_BETWEEN_CENTERS_DEFAULT_VALUE
            val tooltips = JsonReader.readList(json, "tooltips", Tooltip.PARSER, logger, env)
            val transform = JsonReader.readObject(json, "transform", TransformData.PARSER, logger, env)
            val transitionChange = JsonReader.readObject(json, "transition_change", CommonParsers.TRANSITION_CHANGE, logger, env)
            val transitionIn = JsonReader.readObject(json, "transition_in", CommonParsers.APPEARANCE_TRANSITION, logger, env)
            val transitionOut = JsonReader.readObject(json, "transition_out", CommonParsers.APPEARANCE_TRANSITION, logger, env)
            // The list of trigger expressions is checked as a whole by
            // TRANSITION_TRIGGERS_VALIDATOR.
            val transitionTriggers = JsonReader.readExpressionList(
                json, "transition_triggers", IndicatorData.TRANSITION_TRIGGERS_VALIDATOR, logger
            )
            val variableTriggers = JsonReader.readList(json, "variable_triggers", VariableTrigger.PARSER, logger, env)
            val variables = JsonReader.readList(json, "variables", VariableParsers.VARIABLES, logger, env)
            val visibility = JsonReader.readExpression(
                json, "visibility", Visibility.FROM_STRING, JsonReader.ALWAYS_VALID, logger,
                IndicatorData.VISIBILITY_DEFAULT_VALUE, IndicatorData.TYPE_HELPER_VISIBILITY
            ) ?: IndicatorData.VISIBILITY_DEFAULT_VALUE
            val visibilityAction = JsonReader.readObject(json, "visibility_action", VisibilityAction.PARSER, logger, env)
            val visibilityActions = JsonReader.readList(json, "visibility_actions", VisibilityAction.PARSER, logger, env)
            val width = JsonReader.readObject(json, "width", ShapeParsers.SIZE, logger, env)
                ?: IndicatorData.WIDTH_DEFAULT_VALUE
            // Arguments are positional, so their order must follow the IndicatorData constructor
            // exactly. Swapping two fields of the same type compiles but stores them in the wrong
            // properties.
            return IndicatorData(
                accessibility, activeItemColor, activeItemSize, activeShape, alignmentHorizontal,
                alignmentVertical, alpha, animation, background, border, columnSpan, disappearActions,
                extensions, focus, height, id, inactiveItemColor, inactiveMinimumShape, inactiveShape,
                itemsPlacement, layoutProvider, margins, minimumItemSize, paddings, pagerId, reuseId,
                rowSpan, selectedActions, shape, spaceBetweenCenters, tooltips, transform,
                transitionChange, transitionIn, transitionOut, transitionTriggers, variableTriggers,
                variables, visibility, visibilityAction, visibilityActions, width
            )
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectAnnotation> {
            // Each annotation is wrapped in order, and the list is pre-sized to the array length.
            return annotations.mapTo(ArrayList(annotations.size)) { ReflectAnnotation(it) }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.getCaption(): String {
            // A missing "caption" object gives "", but a caption without "text" throws
            // JSONException from getString.
            val arr = optJSONObject("caption")
            return arr?.getString("text") ?: ""
        }
    }
}
