/*
 * Converts raw responses, mostly JSON text or HTML page source, into app models, and the
 * constructor's kind picks which conversion invoke runs. invoke branches on kind and either parses
 * inline or calls the companion helpers, which rely on MediaUtils and HighlightItemsParser for
 * nested media fields. Failures reach the caller as JSONException or as app exceptions such as
 * MediaIdNotFoundException, NeedLoginException or NoMediaException. A kind with no branch of its
 * own reads a top-level "id" as a Long. The only state besides kind is the nullable instance slot
 * in the companion.
 */
package app.mapper

import android.text.TextUtils
import app.entity.OwnerEntity
import logging.AppLogger
import app.model.HighlightItems
import app.model.Owner
import app.model.Stories
import app.model.UserEffect
import app.model.UserPost
import app.parser.HighlightItemsParser
import app.parser.ResponseParser
import app.profile.model.ProfileHighlight
import app.profile.model.ProfileHighlightsInfo
import app.profile.model.ProfileStoriesInfo
import app.util3.MediaUtils
import com.vellator.instasave.core.data.response.exceptions.HtmlJsonException
import com.vellator.instasave.core.data.response.exceptions.MediaIdNotFoundException
import com.vellator.instasave.core.data.response.exceptions.NeedLoginException
import com.vellator.instasave.core.data.response.exceptions.NoMediaException
import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves several roles; the behaviour of invoke and toString is chosen by kind.
 */
class DefaultMapper(@JvmField val kind: Int) : ResponseParser {

    companion object {

        /**
         * These are the kind codes: KIND_7_ changes only toString, while each of the others
         * selects a branch of invoke.
         */
        private const val KIND_7_ = 7

        private const val KIND_14_ = 14

        private const val KIND_15_ = 15

        private const val KIND_16_ = 16

        private const val KIND_17_ = 17

        private const val KIND_18_ = 18

        private const val KIND_19_ = 19

        private const val KIND_21_ = 21

        private const val KIND_26_ = 26

        /**
         * Nothing here assigns this shared slot, so callers set and read it themselves.
         */
        @JvmField
        var instance: DefaultMapper? = null

        @JvmStatic
        fun parseShortcodeMedia(raw: String): UserPost? {
            // runCatching captures anything thrown by JSONObject or MediaUtils, so malformed input
            // never escapes this method as an exception.
            val result = runCatching {
                val media = JSONObject(raw)
                    .optJSONObject("graphql")
                    ?.getJSONObject("shortcode_media")

                // optJSONObject yields null for a missing "graphql", but a "graphql" without
                // "shortcode_media" throws from getJSONObject and ends up in the failure path.
                if (media != null) {
                    val mediaType = MediaUtils.parseMediaType(media)
                    val username = media.getJSONObject("owner").getString("username")
                    val caption = MediaUtils.parseCaption(media)
                    val mediaList = MediaUtils.parseMediaList(media)
                    UserPost(username, caption, mediaList, mediaType)
                } else {
                    null
                }
            }
            val error = result.exceptionOrNull()
            // HTML pages instead of JSON are expected and not reported
            if (error != null &&
                error !is HtmlJsonException &&
                !error.toString().contains("<!DOCTYPE of type java.lang.String cannot be converted to JSONObject")
            ) {
                // The whole raw response is attached to the logged error.
                AppLogger.e(Exception("Mapping error: $raw", error))
            }
            return result.getOrNull()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseItemMedia(raw: String): UserPost {
            val mediaItem = JSONObject(raw)
                .getJSONArray("items")
                .getJSONObject(0)

            val mediaType = MediaUtils.parseItemMediaType(mediaItem)
            val username = mediaItem.getJSONObject("user").getString("username")
            // A missing caption object gives an empty string rather than an error.
            val caption = mediaItem.optJSONObject("caption")?.optString("text") ?: ""
            val mediaList = MediaUtils.parseItemMediaList(mediaItem)
            return UserPost(username, caption, mediaList, mediaType)
        }
    }



    @Throws(JSONException::class)
    suspend fun parseHighlightItems(data: String): Any {
        val json = JSONObject(data)
        val list = HighlightItemsParser.parse(json)
        return HighlightItems(list)
    }

    /**
     * Copies the five fields of each Owner into an OwnerEntity in the same order, so an empty list
     * maps to an empty list.
     */
    fun mapOwners(data: List<Owner>): Any {
        return data.map { owner ->
            OwnerEntity(
                owner.ownerId,
                owner.ownerName,
                owner.ownerThumb,
                owner.profileId,
                owner.username
            )
        }
    }

    /**
     * The result type depends on kind, so callers must cast it to what their kind produces.
     */
    override suspend fun invoke(data: String): Any {
        return when (kind) {
            KIND_14_ -> {
                var id = data
                    .substringAfter("content=\"instagram://media?id=", "null")
                    .substringBefore("\"", "null")
                if (!TextUtils.isDigitsOnly(id)) {
                    id = data
                        .substringAfter("\"props\":{\"media_id\":\"", "null")
                        .substringBefore("\"", "null")
                }
                if (!TextUtils.isDigitsOnly(id)) {
                    id = data
                        .substringAfter("\"params\":{\"page_id\":\"postPage_", "null")
                        .substringBefore("\"", "null")
                }
                if (!TextUtils.isDigitsOnly(id)) throw MediaIdNotFoundException()
                // A digit string beyond the Long range throws NumberFormatException here.
                id.toLong()
            }

            KIND_15_ -> {
                // A response without "user" is reported as NeedLoginException(0).
                val userStories = JSONObject(data)
                    .getJSONObject("data")
                    .optJSONObject("user")
                    ?: throw NeedLoginException(0)

                // When the flag is absent, this reads as false.
                val hasStories = userStories.optBoolean("has_public_story", false)

                val highlights = ArrayList<ProfileHighlight>()
                val highlightJsonArr: JSONArray =
                    userStories
                        .getJSONObject("edge_highlight_reels")
                        .getJSONArray("edges")

                if (highlightJsonArr.length() > 0) {
                    // Each edge is parsed on its own, so a broken entry becomes a placeholder and
                    // the rest of the list is kept.
                    for (index in 0 until highlightJsonArr.length()) {
                        // This cast sits outside runCatching, so an entry that is not an object
                        // aborts the whole mapping.
                        val item = highlightJsonArr.get(index) as JSONObject
                        runCatching {
                            val node = item.getJSONObject("node")
                            val id = node.getString("id")
                            val url = node
                                .getJSONObject("cover_media_cropped_thumbnail")
                                .getString("url")
                            val title = node.getString("title")
                            highlights.add(ProfileHighlight(id, url, title))
                        }.exceptionOrNull()?.let { error ->
                            // keep a placeholder entry with a random negative id
                            highlights.add(
                                ProfileHighlight(
                                    Random.nextLong(Long.MIN_VALUE, 0L).toString(),
                                    "",
                                    "unknown"
                                )
                            )
                            AppLogger.e(error)
                        }
                    }
                }

                // In this branch the middle argument is always null.
                ProfileStoriesInfo(highlights, null, hasStories)
            }

            KIND_16_ -> {
                // Takes the script text assigned to window._sharedData. If the marker is missing,
                // the text is empty and JSONObject throws; if ";</script>" is missing, the whole
                // remainder is parsed.
                val sharedData = data.substringAfter("window._sharedData = ", "")
                val effectJson = JSONObject(sharedData.substringBefore(";</script>", sharedData))
                    .getJSONObject("entry_data")
                    .getJSONArray("CameraPage")
                    .getJSONObject(0)
                // All four effect fields are required, and any absent one throws JSONException.
                UserEffect(
                    effectJson.getString("effect_id"),
                    effectJson.getString("thumbnail_uri"),
                    effectJson.getString("attributed_user_name"),
                    effectJson.getString("effect_name"),
                )
            }

            KIND_17_ -> {
                // The shortcode layout is tried first and the items layout only when it yields
                // null.
                try {
                    parseShortcodeMedia(data) ?: parseItemMedia(data)
                } catch (e: JSONException) {
                    // An HTML page fed to JSONObject raises this DOCTYPE message, which is
                    // converted to HtmlJsonException so callers can tell it apart from other JSON
                    // failures.
                    if (e.toString().contains("<!DOCTYPE of type java.lang.String cannot be converted to JSONObject")) {
                        throw HtmlJsonException()
                    }
                    throw e
                }
            }

            KIND_18_ -> {
                @Suppress("UNCHECKED_CAST")
                mapOwners((data as Any) as List<Owner>)
            }

            KIND_19_ -> {
                parseHighlightItems(data)
            }

            KIND_21_ -> {
                val array = JSONObject(data).getJSONArray("result")
                val stories = MediaUtils.parseStories(array)
                // An empty story list counts as a failure, not as an empty result.
                if (stories.isEmpty()) throw NoMediaException()
                Stories(stories)
            }

            KIND_26_ -> {
                // Unlike KIND_15_, there is no per-entry recovery here, so one malformed node
                // throws and aborts the whole list.
                val jsonArray = JSONObject(data).getJSONArray("result")
                val highlights = ArrayList<ProfileHighlight>()

                if (jsonArray.length() > 0) {
                    for (index in 0 until jsonArray.length()) {
                        val node = jsonArray.get(index) as JSONObject
                        // Keeps only the digits of the id, so "highlight:1789" becomes "1789".
                        val id = node.getString("id").filter { it.isDigit() }
                        val url =
                            node.getJSONObject("cover_media")
                                .getJSONObject("cropped_image_version")
                                .getString("url")
                        val title = node.getString("title")
                        highlights.add(ProfileHighlight(id, url, title))
                    }
                }
                ProfileHighlightsInfo(highlights)
            }

            else -> JSONObject(data).getLong("id")
        }
    }


    /**
     * Only KIND_7_ gives a custom name; every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            KIND_7_ -> "EmptyConsumer"
            else -> super.toString()
        }
    }
}
