package app.mapper

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.media3.common.Format
import app.bindingitem.BindingItem
import app.bridge.Bridge
import app.cleanup.ListClearer
import app.component.ParentComponent
import app.config.Config
import app.diff.ItemDiffCallback
import app.diff.PayloadDiffCallback
import app.holder.ItemHolderData
import app.input.BatchEditor
import app.json.optNonEmptyString
import app.logging.AppLogger
import app.mapping.Mapper
import app.mediakind.MediaKind
import app.mediaparser.MediaItemParser
import app.mediatype.MediaType
import app.model.HighlightItems
import app.model.ReelType
import app.model.Stories
import app.network.ApiResponse
import app.profile.model.HighlightsSectionSecondary
import app.profile.model.ProfilePost
import app.response.ResponseParser
import app.ui.UiCallback
import app.util3.MediaUtils
import app.value.TaggedValue
import com.vellator.instasave.core.domain.exceptions.NoMediaException
import com.vellator.instasave.core.domain.exceptions.UserIdNotFoundException
import feed.FeedStories
import feed.UserStories
import feeditems.FavoriteProfileItem
import io.sentry.android.core.F_2
import media.MediaItem
import media2.LocalMediaInfo
import org.json.JSONArray
import org.json.JSONObject
import sg.bigo.ads.common.m.Lhoh.uLTmjrQPy
import java.util.regex.Pattern
import kotlin.random.Random

/**
 * The type code chooses the behaviour of parseResponse, areItemsTheSame, areContentsTheSame and
 * getChangePayload. Codes without their own branch fall through to the else cases.
 */
class ResponseHandler(val type: Int) :
    F_2,
    Mapper,
    ListClearer,
    ItemDiffCallback,
    PayloadDiffCallback,
    Bridge,
    ResponseParser,
    UiCallback {

    /**
     * The component is not used. This constructor always yields type 7, which takes the else
     * branches.
     */
    constructor(component: ParentComponent) : this(7)

    /**
     * Expects exactly [String, Config]. Any other size throws IllegalArgumentException, and wrong
     * element types throw ClassCastException.
     */
    override fun apply(t: Any?): Any {
        t as Array<Any?>
        if (t.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + t.size)
        }
        return TaggedValue(t[0] as String, t[1] as Config)
    }

    override fun transform(url: String): String {
        return url
    }

    /**
     * Throws ClassCastException unless list is a MutableList.
     */
    override fun clearList(list: Any?) {
        (list as MutableList<*>).clear()
    }

    override fun register(response: ApiResponse) {
    }

    /**
     * A failing entry inside a list is logged and, in most branches, replaced by a placeholder, so
     * one bad item does not drop the whole response. Structural keys outside the per-item blocks
     * still throw.
     */
    override suspend fun parseResponse(responseStr: String): Any {
        when (type) {
            14 -> {
                val storiesTray = arrayListOf<UserStories>()
                val rootJson = JSONObject(responseStr)
                val trayArray = rootJson.getJSONArray("tray")
                if (trayArray.length() > 0) {
                    val count = trayArray.length()
                    for (i in 0 until count) {
                        val item = trayArray.get(i) as JSONObject
                        runCatching {
                            // Tray entries carry the account under either "user" or "owner".
                            val userJson = item.optJSONObject("user") ?: item.getJSONObject("owner")
                            val storyId = userJson.getString("pk")
                            val username = userJson.getString("username")
                            val profilePic = userJson.getString("profile_pic_url")
                            val rawItems = item.optJSONArray("items")

                            val collection = rawItems?.let { MediaUtils.parseMediaArray(it) }
                            val userStories = UserStories(storyId, username, profilePic, collection)
                            storiesTray.add(userStories)
                        }.onFailure { thr ->
                            val reelTypeStr = item.getString("reel_type")
                            // The reel type is matched against ReelType names ignoring case. An
                            // unknown name gives null, which still gets a placeholder.
                            val resolvedType =
                                ReelType.entries.firstOrNull {
                                    it.name.equals(
                                        reelTypeStr,
                                        true,
                                    )
                                }
                            // A failed MAS_REEL entry is dropped without a placeholder and without
                            // logging.
                            if (resolvedType == ReelType.MAS_REEL) return@onFailure
                            // Placeholder entry with random negative ids
                            val userIdStr = Random.nextLong(Long.MIN_VALUE, 0L).toString()
                            val urlStr = Random.nextLong(Long.MIN_VALUE, 0L).toString()
                            val qualityItem = LocalMediaInfo(
                                urlStr,
                                null,
                                emptyList(),
                                MediaKind.PHOTO,
                                1,
                                null
                            )
                            val safeStories = UserStories(
                                userIdStr,
                                "unknown",
                                "",
                                listOf(qualityItem)
                            )
                            storiesTray.add(safeStories)
                            AppLogger.logError(thr)
                        }
                    }
                }
                // An empty tray returns an empty FeedStories and does not throw.
                return FeedStories(storiesTray)
            }
            15 -> {
                val posts = arrayListOf<ProfilePost>()
                val rootJson = JSONObject(responseStr)
                val timelineObj =
                    rootJson.getJSONObject("data").getJSONObject("xdt_api__v1__feed__user_timeline_graphql_connection")
                val edgesArray = timelineObj.getJSONArray("edges")
                if (edgesArray.length() > 0) {
                    val count = edgesArray.length()
                    for (i in 0 until count) {
                        val item = edgesArray.get(i) as JSONObject
                        runCatching {
                            val node = item.getJSONObject("node")
                            val mediaList = MediaUtils.parseMediaList(node)
                            val postId = node.getLong("pk")
                            val typeStr =
                                app.util3.MediaUtils.getMediaType(node)
                            val code = node.getString("code")
                            val caption = app.util3.MediaUtils.getCaption(node)
                            val thumb =
                                app.util3.MediaUtils.getThumbnailUrl(mediaList)
                            posts.add(ProfilePost(postId, typeStr, code, caption, mediaList, thumb))
                        }.onFailure { thr ->
                            // Placeholder post with random negative ids
                            val postId = Random.nextLong(Long.MIN_VALUE, 0L)
                            val urlStr = Random.nextLong(Long.MIN_VALUE, 0L).toString()
                            val qualityItem = LocalMediaInfo(
                                urlStr,
                                null,
                                emptyList(),
                                MediaKind.PHOTO,
                                1,
                                null
                            )
                            posts.add(
                                ProfilePost(
                                    postId,
                                    MediaType.UNKNOWN,
                                    "unknown",
                                    "unknown",
                                    listOf(qualityItem),
                                    "",
                                ),
                            )
                            AppLogger.logError(thr)
                        }
                    }
                }
                // Paging is read after the posts, so a missing "page_info" fails the whole page
                // even when every post parsed.
                val pageInfo = timelineObj.getJSONObject("page_info")
                val hasNextPage = pageInfo.getBoolean("has_next_page")
                val nextPageAnchor = optNonEmptyString(pageInfo, "end_cursor")
                return HighlightsSectionSecondary(nextPageAnchor, posts, hasNextPage)
            }
            16 -> {
                val storiesList = arrayListOf<MediaItem>()
                val rootJson = JSONObject(responseStr)
                // Only the first key of the "reels" object is used. If it is absent or empty, the
                // first element of "reels_media" is used instead.
                val reelsObj = rootJson.optJSONObject("reels")
                val reelObject: JSONObject? = if (reelsObj != null) {
                    val iterator = reelsObj.keys()
                    if (iterator.hasNext()) reelsObj.optJSONObject(iterator.next()) else null
                } else {
                    null
                }
                val targetReel = reelObject ?: rootJson.optJSONArray("reels_media")?.optJSONObject(0)
                if (targetReel != null) {
                    val itemsArray = targetReel.getJSONArray("items")
                    val count = itemsArray.length()
                    for (i in 0 until count) {
                        runCatching {
                            val itemJson = itemsArray.getJSONObject(i)
                            val mediaType = itemJson.getInt("media_type")
                            val mediaItem = if (mediaType == 2) {
                                // The position is 1-based. Failures also add a placeholder, so it
                                // always equals i + 1.
                                MediaUtils.parseVideoItem(itemJson, storiesList.size + 1)
                            } else {
                                MediaUtils.parsePhotoItem(itemJson, storiesList.size + 1)
                            }
                            storiesList.add(mediaItem)
                        }.onFailure { thr ->
                            val urlStr = Random.nextLong(Long.MIN_VALUE, 0L).toString()
                            val qualityItem = LocalMediaInfo(
                                urlStr,
                                null,
                                emptyList(),
                                MediaKind.PHOTO,
                                storiesList.size + 1,
                                null
                            )
                            storiesList.add(qualityItem)
                            AppLogger.logError(thr)
                        }
                    }
                }
                // Thrown both when no reel object was found and when its "items" array is empty.
                if (storiesList.isEmpty()) throw NoMediaException()
                return Stories(storiesList)
            }
            17 -> {
                // Each marker is tried in order. When a marker is missing, the "null" fallback
                // fails isDigitsOnly, so the next marker is tried.
                var profileIdContainer =
                    responseStr.substringAfter("profilePage_", "null").substringBefore("\"", "null")
                if (!TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer =
                        responseStr.substringAfter(uLTmjrQPy.cCweiWmckJ, "null").substringBefore("\"", "null")
                }
                if (!TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer =
                        responseStr.substringAfter("\"target_id\":\"", "null").substringBefore("\"", "null")
                }
                if (!TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer =
                        responseStr.substringAfter("\"props\":{\"id\":\"", "null").substringBefore("\"", "null")
                }
                if (!TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer = responseStr
                        .substringAfter("\"props\":{\"user\":{\"id\":\"", "null")
                        .substringBefore(
                            "\"",
                            "null",
                        )
                }
                // After the last marker the id is still not numeric, so no source matched.
                if (!TextUtils.isDigitsOnly(profileIdContainer)) {
                    throw UserIdNotFoundException()
                }
                return profileIdContainer.toLong()
            }
            18 -> {
                // "&#064;" is the HTML entity for "@", so this takes the text between "(@" and
                // ")". An empty result becomes null.
                var usernameStr = responseStr.substringAfter("(&#064;", "").substringBefore(")", "")
                    .ifEmpty { null }
                if (usernameStr != null) {
                    // Accepts 1 to 30 characters of letters, digits, dots and underscores. For
                    // example "a.b_1" passes, and "a b" or a 31-character name fails.
                    val pattern = Pattern.compile("^[a-zA-Z0-9._]{1,30}$")
                    val match =
                        if (pattern.matcher(usernameStr).matches()) {
                            usernameStr
                        } else {
                            com.bumptech.glide.b_2.v("Invalid username $usernameStr")
                            null
                        }
                    if (match != null) return match
                }
                // Reached both when no "(&#064;" marker exists and when the captured text fails
                // the pattern.
                throw Exception("username not found")
            }
            21 -> {
                val resultArray = JSONObject(responseStr).getJSONArray("result")
                val mediaList = MediaUtils.parseMediaArray(resultArray)
                // An empty "result" array is reported as NoMediaException rather than an empty
                // HighlightItems.
                if (mediaList.isEmpty()) throw NoMediaException()
                return HighlightItems(mediaList)
            }
            // Uses the first result only. A missing "result", "user" or "pk", or a non-numeric pk,
            // throws.
            27 -> return JSONObject(responseStr).getJSONArray("result").getJSONObject(0)
                .getJSONObject("user").getString("pk").toLong()
            else -> {
                val priorityPhotos = arrayListOf<MediaItem>()
                // The default branch expects a top-level JSON array, not an object.
                val rootArray = JSONArray(responseStr)
                if (rootArray.length() > 0) {
                    val count = rootArray.length()
                    for (i in 0 until count) {
                        val item = rootArray.get(i) as JSONObject
                        // The counter is the 1-based index in the whole array, so skipped types
                        // leave gaps. For example, [photo, other, video] gives positions 1 and 3.
                        val counter = i + 1
                        // Read outside runCatching, so an entry without "type" aborts the whole
                        // parse instead of yielding a placeholder.
                        val typeStr = item.getString("type")
                        // Entries of any other type are skipped with no placeholder.
                        if (typeStr == "photo" || typeStr == "video") {
                            runCatching {
                                val parsed =
                                    MediaItemParser.parseMediaItem(item, counter)
                                priorityPhotos.add(parsed)
                            }.onFailure { thr ->
                                val urlStr = Random.nextLong(Long.MIN_VALUE, 0L).toString()
                                val qualityItem = LocalMediaInfo(
                                    urlStr,
                                    null,
                                    emptyList(),
                                    MediaKind.PHOTO,
                                    counter,
                                    null
                                )
                                priorityPhotos.add(qualityItem)
                                AppLogger.logError(thr)
                            }
                        }
                    }
                }
                // An array with no photo or video entries fails here, even if it had other
                // entries.
                if (priorityPhotos.isEmpty()) {
                    throw NoMediaException()
                }
                return HighlightItems(priorityPhotos)
            }
        }
    }

    override fun alwaysTrue(url: Any?): Boolean {
        return true
    }

    /**
     * Returns true when the two strings differ, including when other is null.
     */
    override fun matches(lastUrl: String, other: String?): Boolean {
        return lastUrl != other
    }

    /**
     * Throws NameNotFoundException when the package is not installed. The signatures field may be
     * null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        // Type 5 identifies rows by the id of the MediaItem in the tag. Other types use the
        // BindingItem id.
        return when (type) {
            5 -> {
                val oldChangeNode = oldItem as BindingItem
                val newChangeNode = newItem as BindingItem
                val oldMedia = oldChangeNode.tag as MediaItem
                val newMedia = newChangeNode.tag as MediaItem
                oldMedia.id == newMedia.id
            }
            else -> {
                val oldProfileItem: ItemHolderData = oldItem as BindingItem
                val newProfileItem: ItemHolderData = newItem as BindingItem
                oldProfileItem.id == newProfileItem.id
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            5 -> {
                val oldChangeNode = oldItem as BindingItem
                val newChangeNode = newItem as BindingItem
                val oldMedia = oldChangeNode.tag
                val newMedia = newChangeNode.tag
                oldMedia as MediaItem
                newMedia as MediaItem
                // For type 5, two items count as unchanged when their tags have the same runtime
                // class. Field values are not compared.
                oldMedia.javaClass == newMedia.javaClass
            }
            else -> {
                val oldFavItem = oldItem as BindingItem
                val newFavItem = newItem as BindingItem
                // Other types compare tags with equals.
                oldFavItem.tag == newFavItem.tag
            }
        }
    }

    /**
     * Type 5 always returns an empty payload list. Other types list a key for each
     * FavoriteProfileItem field that changed, and return an empty list when none changed.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return when (type) {
            5 -> {
                val oldChangeNode = oldItem as BindingItem
                val newChangeNode = newItem as BindingItem
                val oldMedia = oldChangeNode.tag as MediaItem?
                val newMedia = newChangeNode.tag as MediaItem?
                arrayListOf<String>()
            }
            else -> {
                val oldFavItem = oldItem as BindingItem
                val newFavItem = newItem as BindingItem
                arrayListOf<String>().apply {
                    val oldTag = oldFavItem.tag as FavoriteProfileItem
                    val newTag = newFavItem.tag as FavoriteProfileItem
                    if (oldTag.pictureUrl != newTag.pictureUrl) {
                        add("PAYLOAD_PICTURE_URL")
                    }
                    if (oldTag.username != newTag.username) {
                        add("PAYLOAD_USERNAME")
                    }
                    if (oldTag.isDeleteMode != newTag.isDeleteMode) {
                        add("PAYLOAD_IS_DELETE_MODE")
                    }
                }
            }
        }
    }

    companion object {
        // Deletes the spans that touch the range around a collapsed selection
        @JvmStatic
        fun deleteSpansAroundSelection(
            editor: BatchEditor,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            // Returns true only when some SelectionSpan was found and text was removed.
            var deleted = false
            // A null editable or a negative length leaves the text untouched.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // Only a collapsed selection (a cursor) is handled. A ranged selection or a
                // missing selection does nothing.
                if (start != -1 && end != -1 && start == end) {
                    var rangeEnd: Int
                    // Code-point mode counts a surrogate pair as one unit. For "a😀b" with the
                    // cursor at 3 and beforeLength 1, start moves to 1, not 2, so the emoji is not
                    // split.
                    if (inCodePoints) {
                        // Step back over beforeLength code points; a broken surrogate pair gives -1
                        var remaining = maxOf(beforeLength, 0)
                        val textLength = editable.length
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            var pendingHigh = false
                            while (remaining != 0) {
                                start--
                                if (start < 0) {
                                    // Reaching the start of the text ends the walk at 0 even if
                                    // fewer than beforeLength code points existed. If it stops
                                    // halfway through a pair, the result is -1.
                                    start = if (pendingHigh) -1 else 0
                                    break
                                }
                                val char = editable[start]
                                // Walking backward, a low surrogate must be followed by a high
                                // surrogate. Anything else marks the text as malformed.
                                if (pendingHigh) {
                                    if (!Character.isHighSurrogate(char)) {
                                        start = -1
                                        break
                                    }
                                    remaining--
                                    pendingHigh = false
                                } else if (!Character.isSurrogate(char)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(char)) {
                                    start = -1
                                    break
                                } else {
                                    pendingHigh = true
                                }
                            }
                        } else {
                            start = -1
                        }
                        // Step forward over afterLength code points; a broken surrogate pair gives -1
                        var remainingAfter = maxOf(afterLength, 0)
                        rangeEnd = editable.length
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            var pendingLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    rangeEnd = end
                                    break
                                }
                                // Running off the end is accepted unless it happens inside a pair.
                                if (end >= rangeEnd) {
                                    if (pendingLow) {
                                        rangeEnd = -1
                                    }
                                    break
                                }
                                val char = editable[end]
                                if (pendingLow) {
                                    if (!Character.isLowSurrogate(char)) {
                                        rangeEnd = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    pendingLow = false
                                } else if (!Character.isSurrogate(char)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(char)) {
                                    rangeEnd = -1
                                    break
                                } else {
                                    end++
                                    pendingLow = true
                                }
                            }
                        } else {
                            rangeEnd = -1
                        }
                        // Any broken pair on either side cancels the whole deletion.
                        if (start == -1 || rangeEnd == -1) {
                            return deleted
                        }
                    } else {
                        // Char-unit mode clamps to [0, length] and may cut through a surrogate
                        // pair.
                        start = maxOf(start - beforeLength, 0)
                        rangeEnd = minOf(end + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(start, rangeEnd, SelectionSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // The range grows to cover every span it touches, so spans are removed
                            // whole even where they extend past the window.
                            start = minOf(spanStart, start)
                            rangeEnd = maxOf(spanEnd, rangeEnd)
                        }
                        // The bounds are clamped again to stay within the text.
                        val deleteStart = maxOf(start, 0)
                        val deleteEnd = minOf(rangeEnd, editable.length)
                        // Wrapping the delete in a batch edit reports it to the editor as a single
                        // change.
                        editor.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        editor.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun isSubtitleMimeType(format: Format): Boolean {
            return format.sampleMimeType == "text/x-ssa" || format.sampleMimeType == "text/vtt" ||
                    format.sampleMimeType == "application/x-mp4-vtt" || format.sampleMimeType == "application/x-subrip" ||
                    format.sampleMimeType == "application/x-quicktime-tx3g" || format.sampleMimeType == "application/pgs" ||
                    format.sampleMimeType == "application/dvbsubs" || format.sampleMimeType == "application/ttml+xml"
        }
    }
}
