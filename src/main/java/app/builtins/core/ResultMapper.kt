package app.builtins.core

import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import entryparsing.parseMediaEntry
import feeditems.PostItem
import content.MediaKind
import local.LocalItem
import logging.AppLogger
import media2.ImageSize
import media2.LocalMediaInfo
import media2.ResourceEntry
import mediautils.extractPostText
import mediautils.parseMediaItems
import mediautils.parseMediaType
import mediautils.parsePhotoItem
import mediautils.parseVideoItem
import mediautils.selectPreviewUrl
import app.model.PostWithoutCaption
import app.model.UserHighlightItems
import app.model.UserPost
import org.json.JSONObject
import app.parser.ResponseParser
import app.profile.model.HighlightsSectionPrimary
import app.profile.model.ProfilePicHd
import app.profile.model.ProfilePostData
import types.EntryRecord
import app.media.MediaType
import users.AuthorizedUser
import users.SearchUser
import users.SearchUsers
import utils.optStringOrNull
import utils.toArrayList
import java.util.ArrayList
import kotlin.random.Random

/**
 * kind never changes after construction and selects both the branch in parseResponse and the
 * toString label.
 */
class ResultMapper (val kind: Int) : ResponseParser {
    /**
     * Kind 12 only checks that the body is JSON, which is all the session check needs.
     */
    constructor() : this(12)

    @Suppress("UNCHECKED_CAST")
    override suspend fun parseResponse(response: String): Any? {
        when (kind) {
            18 -> {
                // Only the first element of items is used, and an empty items array makes
                // getJSONObject(0) throw.
                val shortcodeMediaJson = JSONObject(response)
                    .getJSONObject("data")
                    .getJSONObject("xdt_api__v1__media__shortcode__web_info")
                    .getJSONArray("items")
                    .getJSONObject(0)
                val type = parseMediaType(shortcodeMediaJson)
                val username = shortcodeMediaJson.getJSONObject("user").getString("username")
                // If the caption object or its text is missing, the caption is an empty string.
                val caption = shortcodeMediaJson.optJSONObject("caption")
                    ?.optString("text") ?: ""
                val contentItems = parseMediaItems(shortcodeMediaJson)

                return UserPost(username, caption, contentItems, type)
            }
            15 -> {
                // Parses one page of tagged media; page_info is read only after every edge has
                // been processed.
                val json = JSONObject(response).getJSONObject("data")
                    .getJSONObject("xdt_api__v1__usertags__user_id__feed_connection")
                val mediaEdges  = json.getJSONArray("edges")

                val data = ArrayList<ProfilePostData>()
                if (mediaEdges.length() > 0) { for (i in 0 until mediaEdges.length()) {
                    // An edge that is not a JSONObject throws ClassCastException here, outside
                    // runCatching, which ends the whole page.
                    val edge = mediaEdges.get(i) as JSONObject
                    // On any failure in this block, a placeholder post is added with a negative
                    // random id, type UNKNOWN, "unknown" code and text, and one empty photo. This
                    // keeps data one-to-one with edges: 5 edges with one bad node still give 5
                    // entries.
                    runCatching {
                        val jsonEntry = edge.getJSONObject("node")
                        val mediaInfo = parseMediaItems(jsonEntry)

                        data.add(ProfilePostData(
                            jsonEntry.getLong("pk"),
                            when(jsonEntry.getInt("media_type")) {
                                1 -> MediaType.PHOTO
                                8 -> MediaType.CAROUSEL
                                2 -> MediaType.VIDEO
                                else -> MediaType.UNKNOWN
                            },
                            jsonEntry.getString("code"),
                            extractPostText(jsonEntry),
                            mediaInfo, selectPreviewUrl(mediaInfo)
                        ))
                    }.onFailure { e ->
                        data.add(ProfilePostData(
                            Random.nextLong(Long.MIN_VALUE, 0L), MediaType.UNKNOWN,
                            "unknown", "unknown",
                            io.sentry.config.a_2.o(LocalMediaInfo(
                                Random.nextLong(Long.MIN_VALUE, 0L).toString(),
                                null,
                                emptyList(),
                                MediaKind.PHOTO, 1, null
                            )), ""
                        ))
                        AppLogger.logError(e)
                    }
                } }

                // A missing end_cursor gives a null cursor, but has_next_page is required.
                val pageInfo = json.getJSONObject("page_info")
                return HighlightsSectionPrimary(
                    pageInfo.optStringOrNull("end_cursor"),
                    data,
                    pageInfo.getBoolean("has_next_page")
                )
            }
            16 -> {
                // User search results have no per-entry guard, so one user lacking pk, username,
                // full_name or profile_pic_url makes the whole response throw.
                val userArrayBlock = JSONObject(response).getJSONObject("data")
                    .getJSONObject("xdt_api__v1__fbsearch__topsearch_connection")
                    .getJSONArray("users")

                val searchUsers = arrayListOf<SearchUser>()
                if (userArrayBlock.length() > 0) { for (i in 0 until userArrayBlock.length()) {
                    val user = (userArrayBlock.get(i) as JSONObject).getJSONObject("user")
                    searchUsers.add(SearchUser(
                        user.getString("pk"),
                        user.getString("username"),
                        user.getString("full_name"),
                        user.getString("profile_pic_url")
                    ))
                } }

                return SearchUsers(searchUsers)
            }
            19 -> {
                return toLocalItems(response as List<*>)
            }
            27 -> {
                // Reads the first result's user. Both the plain picture fields and
                // hd_profile_pic_url_info are required, and the HD url with its width and height
                // becomes the only resource.
                val json = JSONObject(response)
                    .getJSONArray("result")
                    .getJSONObject(0)
                    .getJSONObject("user")
                val profile_pic_id = json.getString("profile_pic_id")
                val profile_pic_url = json.getString("profile_pic_url")

                val json_info = json.getJSONObject("hd_profile_pic_url_info")
                val url = json_info.getString("url")
                val width = json_info.getInt("width")
                val height = json_info.getInt("height")

                return ProfilePicHd(
                    LocalMediaInfo(
                        profile_pic_id,
                        profile_pic_url,
                        io.sentry.config.a_2.o(ResourceEntry(url, ImageSize(width, height))),
                        MediaKind.PHOTO, 1, null
                    )
                )
            }
            22 -> {
                val jsonResult = JSONObject(response)
                    .getJSONObject("result")
                    .getJSONObject("user")

                val userId = jsonResult.getString("pk")

                // pk arrives as a string, and toLong throws NumberFormatException if it is not
                // numeric.
                return userId.toLong()
            }
            23 -> {
                val localMediaData = arrayListOf<LocalMediaInfo>()
                // A missing result or insBos is reported as NoMediaException rather than as a JSON
                // error.
                val result = JSONObject(response).optJSONObject("result") ?: throw NoMediaException()
                val insBosList = result.optJSONArray("insBos") ?: throw NoMediaException()

                val usernames = arrayListOf<String>()
                if (insBosList.length() > 0) { for (i in 0 until insBosList.length()) {
                    val entry = insBosList.get(i) as JSONObject

                    runCatching {
                        // The author is recorded before parseMediaEntry runs, so it still counts
                        // toward the username vote if the entry itself fails. Both the parsed
                        // entry and the placeholder get the 1-based i + 1, so a failure at i = 2
                        // still fills slot 3.
                        val currUsername = entry.getString("author")
                        usernames.add(currUsername)

                        localMediaData.add(entry.parseMediaEntry(i + 1))
                    }.onFailure { e ->
                        localMediaData.add(LocalMediaInfo(
                            Random.nextLong(Long.MIN_VALUE, 0L).toString(),
                            null,
                            emptyList(),
                            MediaKind.PHOTO, i + 1, null
                        ))
                        AppLogger.logError(e)
                    }
                } }

                /*  selecting most frequent username */
                val usernamesCounts = usernames.groupBy { it }
                // When authors differ, the mismatch is reported and the author with the most
                // entries wins. groupBy keeps first-seen order and maxByOrNull keeps the first
                // maximum, so [a, b, a] gives a and [a, b] gives a. With no authors, the result is
                // null, which becomes an empty string below.
                val maxUsername = if (usernamesCounts.size > 1) {
                    val e = Exception("Multiple usernames: " + usernamesCounts.values.joinToString { it.toString() })
                    AppLogger.reportException(e)
                    usernamesCounts.maxByOrNull { it.value.size }?.key
                } else usernamesCounts.keys.firstOrNull()

                return UserHighlightItems(maxUsername ?: "", localMediaData)
            }
            17 -> {
                val localMediaData = arrayListOf<LocalMediaInfo>()

                val jsonObj = JSONObject(response)
                // the first highlight under "reels", otherwise the first entry of "reels_media"
                val highlightJson = jsonObj.optJSONObject("reels")?.let { reelsJson ->
                    if (reelsJson.keys().hasNext()) reelsJson.optJSONObject(reelsJson.keys().next()) else null
                } ?: jsonObj.optJSONArray("reels_media")?.optJSONObject(0)

                // If neither "reels" nor "reels_media" yields an object, highlightItems is null,
                // the loop is skipped, and the empty check below throws NoMediaException.
                val highlightItems = highlightJson?.getJSONArray("items")
                if (highlightItems != null) { for (i in 0 until highlightItems.length()) {
                    // Each pass adds exactly one entry, either parsed or a placeholder, so index
                    // always equals i + 1.
                    val index = localMediaData.size+1

                    runCatching {
                        val mediaItem = highlightItems.getJSONObject(i)

                        // Items with media_type 2 are parsed as video, and every other value is
                        // parsed as a photo.
                        localMediaData.add(
                            if (mediaItem.getInt("media_type") == 2) mediaItem.parseVideoItem(index) else mediaItem.parsePhotoItem(index)
                        )
                    }.onFailure { e ->
                        localMediaData.add(LocalMediaInfo(
                            Random.nextLong(Long.MIN_VALUE, 0L).toString(),
                            null,
                            emptyList(),
                            MediaKind.PHOTO, index, null
                        ))
                        AppLogger.logError(e)
                    }
                } }

                // The user object is optional, but if it is present its username key is required
                // by getString.
                val username = highlightJson?.optJSONObject("user")

                if (localMediaData.isEmpty()) throw NoMediaException()
                return UserHighlightItems(username?.getString("username") ?: "", localMediaData)
            }
            12 -> {
                // The object is built only so that invalid JSON throws, and a valid body returns
                // Unit.
                JSONObject(response)
                return Unit
            }
            14 -> {
                // The username comes from form_data, which must be present along with its username
                // key.
                val usernameResponse = JSONObject(response)
                    .getJSONObject("form_data")
                    .getString("username")

                return AuthorizedUser(usernameResponse)
            }
            else -> {
                return toDownloadInfo(response as PostItem)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toLocalItems(list: List<*>): Any? {
        return (list as List<EntryRecord>)
            .map { LocalItem(it.id, it.url, it.parent, it.name, it.description) }
    }


    /**
     * Builds the post URL from the shared item's shortcode, copies each media entry into MediaInfo
     * with the boolean argument false, and replaces a null caption with an empty string.
     */
    fun toDownloadInfo(postItem: PostItem): Any? {
        val generatedPostUrl = "https://www.instagram.com/p/" + postItem.sharedItem.shortcode + "/"
        val type = postItem.sharedItem.type
        val caption = postItem.caption
        val username = postItem.username
        val contentItems = postItem.sharedItem.media.map {
            MediaInfo(it.id, it.mediaResources.toArrayList(), it.previewUrl, it.contentType, false, it.position)
        }

        return DownloadInfo(
            io.sentry.config.a_2.o(
                PostInfo(generatedPostUrl, username, contentItems, caption ?: "", type)
            )
        )
    }


    /**
     * Kind 8 gets a fixed label, and every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> "IdentityFunction"
            else -> super.toString()
        }
    }

}
