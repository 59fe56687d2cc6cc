/*
 * Turns a raw response string into a typed result, choosing one of several parsers by the integer
 * type code given at construction. Most branches parse JSON with org.json and walk an array of
 * entries. Each entry is parsed inside runCatching, so a malformed entry is logged and replaced
 * with a placeholder item instead of aborting the whole list. One branch scans plain text for a
 * numeric id and one for a username, while two branches return items from a single array. Results
 * come back as Any, so a caller must know which concrete type each code yields.
 */
package app.mapper

import android.text.TextUtils
import app.json.optNonEmptyString
import logging.AppLogger
import app.mediaparser.MediaItemParser
import app.media.MediaType
import app.model.HighlightItems
import app.model.ReelType
import app.model.Stories
import app.profile.model.HighlightsSectionSecondary
import app.profile.model.ProfilePost
import app.parser.ResponseParser
import app.util3.MediaUtils
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import com.vellator.instasave.core.data.response.exceptions.UserIdNotFoundException
import content.MediaKind
import feed.FeedStories
import feed.UserStories
import media2.LocalMediaInfo
import media2.LocalMediaInfo as MediaItem
import org.json.JSONArray
import org.json.JSONObject
import sg.bigo.ads.common.m.Lhoh.uLTmjrQPy
import java.util.regex.Pattern
import kotlin.random.Random

/**
 * The type code chooses the behaviour of parseResponse. Codes without their own branch fall
 * through to the else case.
 */
class ResponseHandler(val type: Int) : ResponseParser {

    /**
     * Returns FeedStories for 14, HighlightsSectionSecondary for 15, Stories for 16, a Long for 17
     * and 27, a String for 18, and HighlightItems for 21 and every other code. Invalid top-level
     * JSON or a missing required key throws from org.json before any per-entry recovery can apply.
     */
    override suspend fun parseResponse(responseStr: String): Any {
        when (type) {
            14 -> {
                val storiesTray = arrayListOf<UserStories>()
                val rootJson = JSONObject(responseStr)
                // getJSONArray throws if "tray" is absent, so such a response fails the call
                // instead of yielding an empty FeedStories.
                val trayArray = rootJson.getJSONArray("tray")
                // An empty tray skips the loop and returns FeedStories with an empty list. Codes
                // 16 and 21 and the default branch treat an empty result as an error instead.
                if (trayArray.length() > 0) {
                    val count = trayArray.length()
                    for (i in 0 until count) {
                        // The cast is outside runCatching, so a tray element that is not an object
                        // throws out of parseResponse instead of producing a placeholder.
                        val item = trayArray.get(i) as JSONObject
                        runCatching {
                            // Falls back to "owner" when "user" is missing or is not an object.
                            // getJSONObject throws if neither exists, which sends the entry to
                            // onFailure.
                            val userJson = item.optJSONObject("user") ?: item.getJSONObject("owner")
                            val storyId = userJson.getString("pk")
                            val username = userJson.getString("username")
                            val profilePic = userJson.getString("profile_pic_url")
                            // "items" is optional: an entry without it yields UserStories with a
                            // null collection, not a placeholder.
                            val rawItems = item.optJSONArray("items")

                            val collection = rawItems?.let { MediaUtils.parseMediaArray(it) }
                            val userStories = UserStories(storyId, username, profilePic, collection)
                            storiesTray.add(userStories)
                        }.onFailure { thr ->
                            val reelTypeStr = item.optString("reel_type")
                            // Matches the entry's reel_type against ReelType names, ignoring case.
                            // A missing reel_type reads as an empty string and matches no entry.
                            val resolvedType =
                                ReelType.entries.firstOrNull {
                                    it.name.equals(
                                        reelTypeStr,
                                        true,
                                    )
                                }
                            // A failed MAS_REEL entry is dropped silently: no placeholder is added
                            // and the error is not logged.
                            if (resolvedType == ReelType.MAS_REEL) return@onFailure
                            // Placeholder entry with random negative ids
                            val userIdStr = Random.nextLong(Long.MIN_VALUE, 0L).toString()
                            val urlStr = Random.nextLong(Long.MIN_VALUE, 0L).toString()
                            // Elsewhere in this method the fifth argument is a 1-based position (i
                            // + 1 or list size + 1). Here it is fixed at 1 because the placeholder
                            // is the story's only item.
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
                return FeedStories(storiesTray)
            }
            15 -> {
                val posts = arrayListOf<ProfilePost>()
                val rootJson = JSONObject(responseStr)
                // Both lookups throw if the path is missing, so an unexpected shape fails the call
                // before any post is parsed.
                val timelineObj =
                    rootJson.getJSONObject("data").getJSONObject("xdt_api__v1__feed__user_timeline_graphql_connection")
                val edgesArray = timelineObj.getJSONArray("edges")
                if (edgesArray.length() > 0) {
                    val count = edgesArray.length()
                    for (i in 0 until count) {
                        val item = edgesArray.get(i) as JSONObject
                        runCatching {
                            val node = item.getJSONObject("node")
                            // The parsed media list is reused below as the input to
                            // getThumbnailUrl, so the thumbnail is derived from parsed media
                            // rather than from the node.
                            val mediaList = MediaUtils.parseMediaList(node)
                            // getLong throws when pk is absent or not numeric. That sends the
                            // entry to the placeholder branch even though its media already
                            // parsed.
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
                            // The placeholder post has MediaType.UNKNOWN, "unknown" code and
                            // caption, and an empty thumbnail, so it can be told apart from real
                            // posts.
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
                // Paging data is read after the loop and outside runCatching. A missing page_info
                // or has_next_page therefore throws and discards every post already parsed.
                val pageInfo = timelineObj.getJSONObject("page_info")
                val hasNextPage = pageInfo.getBoolean("has_next_page")
                val nextPageAnchor = optNonEmptyString(pageInfo, "end_cursor")
                return HighlightsSectionSecondary(nextPageAnchor, posts, hasNextPage)
            }
            16 -> {
                val storiesList = arrayListOf<MediaItem>()
                val rootJson = JSONObject(responseStr)
                val reelsObj = rootJson.optJSONObject("reels")
                // Only the first key returned by keys() is used; any other reels in the object are
                // ignored.
                val reelObject: JSONObject? = if (reelsObj != null) {
                    val iterator = reelsObj.keys()
                    if (iterator.hasNext()) reelsObj.optJSONObject(iterator.next()) else null
                } else {
                    null
                }
                // Falls back to the first element of "reels_media" when "reels" is missing or
                // empty, or when its first value is not an object.
                val targetReel = reelObject ?: rootJson.optJSONArray("reels_media")?.optJSONObject(0)
                // When no reel is found the list stays empty, and NoMediaException is thrown
                // below.
                if (targetReel != null) {
                    val itemsArray = targetReel.getJSONArray("items")
                    val count = itemsArray.length()
                    for (i in 0 until count) {
                        runCatching {
                            val itemJson = itemsArray.getJSONObject(i)
                            // media_type 2 goes to the video parser; every other value, including
                            // unknown ones, goes to the photo parser.
                            val mediaType = itemJson.getInt("media_type")
                            val mediaItem = if (mediaType == 2) {
                                // The position is the count of items already added plus one, and
                                // placeholders count too. For example, if item 1 parsed and item 2
                                // failed, item 3 gets position 3.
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
                if (storiesList.isEmpty()) throw NoMediaException()
                return Stories(storiesList)
            }
            17 -> {
                // When a marker is missing, substringAfter and substringBefore return the literal
                // "null", which is not digits only, so the next pattern is tried. For example,
                // text containing profilePage_12345" yields "12345".
                var profileIdContainer =
                    responseStr.substringAfter("profilePage_", "null").substringBefore("\"", "null")
                // The isEmpty check is needed because TextUtils.isDigitsOnly returns true for an
                // empty string, as happens when a marker is followed directly by a quote.
                if (profileIdContainer.isEmpty() || !TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer =
                        responseStr.substringAfter(uLTmjrQPy.cCweiWmckJ, "null").substringBefore("\"", "null")
                }
                if (profileIdContainer.isEmpty() || !TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer =
                        responseStr.substringAfter("\"target_id\":\"", "null").substringBefore("\"", "null")
                }
                if (profileIdContainer.isEmpty() || !TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer =
                        responseStr.substringAfter("\"props\":{\"id\":\"", "null").substringBefore("\"", "null")
                }
                if (profileIdContainer.isEmpty() || !TextUtils.isDigitsOnly(profileIdContainer)) {
                    profileIdContainer = responseStr
                        .substringAfter("\"props\":{\"user\":{\"id\":\"", "null")
                        .substringBefore(
                            "\"",
                            "null",
                        )
                }
                // UserIdNotFoundException is thrown only after all five patterns fail.
                if (profileIdContainer.isEmpty() || !TextUtils.isDigitsOnly(profileIdContainer)) {
                    throw UserIdNotFoundException()
                }
                // A digits-only string too long for a Long makes toLong throw
                // NumberFormatException, not UserIdNotFoundException.
                return profileIdContainer.toLong()
            }
            18 -> {
                // "&#064;" is the HTML entity for "@", so this takes the text between "(@" and
                // ")". An empty result becomes null.
                var usernameStr = responseStr.substringAfter("(&#064;", "").substringBefore(")", "")
                    .ifEmpty { null }
                if (usernameStr != null) {
                    // Accepts 1 to 30 characters drawn from letters, digits, dot and underscore.
                    // For example, "a.b_1" matches but "a b" does not.
                    val pattern = Pattern.compile("^[a-zA-Z0-9._]{1,30}$")
                    val match =
                        if (pattern.matcher(usernameStr).matches()) {
                            usernameStr
                        } else {
                            com.bumptech.glide.b_2.v("Invalid username $usernameStr")
                            null
                        }
                    // Only text that passed the pattern is returned; anything else falls through
                    // to the throw below.
                    if (match != null) return match
                }
                // Reached both when no "(&#064;" marker exists and when the captured text fails
                // the pattern.
                throw Exception("username not found")
            }
            21 -> {
                // getJSONArray throws when "result" is missing, so that case never reaches the
                // emptiness check.
                val resultArray = JSONObject(responseStr).getJSONArray("result")
                val mediaList = MediaUtils.parseMediaArray(resultArray)
                if (mediaList.isEmpty()) throw NoMediaException()
                return HighlightItems(mediaList)
            }
            // Takes the pk of the user in the first result entry. An empty array or a missing user
            // throws, and so does a pk that is not numeric, because toLong fails.
            27 -> return JSONObject(responseStr).getJSONArray("result").getJSONObject(0)
                .getJSONObject("user").getString("pk").toLong()
            else -> {
                val priorityPhotos = arrayListOf<MediaItem>()
                // This branch expects a top-level JSON array rather than an object.
                val rootArray = JSONArray(responseStr)
                if (rootArray.length() > 0) {
                    val count = rootArray.length()
                    for (i in 0 until count) {
                        val item = rootArray.get(i) as JSONObject
                        // counter comes from the array index, not from the number of items kept,
                        // so skipped entries leave gaps. For example, with entries [text, photo]
                        // the photo gets position 2.
                        val counter = i + 1
                        val typeStr = item.getString("type")
                        // Entries of any other type are skipped with no placeholder and no log.
                        // getString runs outside runCatching, so a missing "type" throws out of
                        // the call.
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
                // If the array held no photo or video entries, the result is an error rather than
                // an empty HighlightItems.
                if (priorityPhotos.isEmpty()) {
                    throw NoMediaException()
                }
                return HighlightItems(priorityPhotos)
            }
        }
    }

}
