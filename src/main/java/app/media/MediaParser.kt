/*
 * Turns a JSON response holding HTML into LocalMediaInfo entries. parseMedia first decodes the
 * "data" field through decodeUrl when needed, which runs a patched script in a WebView. It then
 * walks each "download-items" element with Jsoup and uses the preview, carousel, download-link and
 * id helpers to build entries. Every non-ad element adds exactly one entry, with a placeholder
 * when parsing fails, so order stays its 1-based position. An empty result throws
 * NoMediaException.
 */
package app.media

import android.webkit.WebView
import com.vellator.instasave.core.domain.exceptions.NoMediaException
import com.vellator.instasave.main.App
import domain.MediaType.PHOTO
import domain.MediaType.VIDEO
import factory.ImageResourcesFactory
import ids.MediaIdDecoder
import json.getStringOrNull
import logging.AppLogger
import model.LocalMediaInfo
import model.MediaSize
import model.ResourceEntry
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import text.StringDecoders
import java.util.UUID
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object MediaParser {

    /**
     * Takes the token after "photo_dl_" that is cut at the next quote and then at an underscore.
     * For example, photo_dl_ABC_1" gives "ABC", which goes to MediaIdDecoder. Without a closing
     * quote the token is empty and the url's hashCode text is used; with no url, a random UUID's
     * hashCode.
     */
    fun extractMediaId(aria: String, url: String?) = aria
        .substringAfter("photo_dl_", "")
        .substringBefore("\"", "")
        .substringBefore("_").takeIf { it.isNotEmpty() }
        ?.let { MediaIdDecoder.decode(it) }
        ?: url?.hashCode()
            ?.toString()
        ?: run {
            com.bumptech.glide.b_2.v("Media id not found")
            UUID.randomUUID().hashCode()
                .toString()
        }

    /**
     * Each element with a value attribute becomes one entry, so a size of "1080x1350" gives width
     * 1080 and height 1350. No matches yield null, so callers fall back to findDownloadUrl; a
     * missing child node or a non-numeric size throws, and parseMedia catches it.
     */
    fun parseCarouselItems(root: Element): ImageResources? = root
        .getElementsByAttribute("value")
        .map { element ->
            val url = element.attr("value")
            // first child node holds the size as "<width>x<height>"
            val size = element.childNodes()
                .first()
                .toString()
            ResourceEntry(
                url = url,
                rect = MediaSize(
                    size.substringBefore("x").toInt(),
                    size.substringAfter("x").toInt()
                )
            )
        }
        .takeIf { it.isNotEmpty() }
        ?.run {
            ImageResourcesFactory.create(
                resources = this,
                saveLaunch = null
            )
        }

    /**
     * Reads the href of the first child node of the first direct child whose trimmed class equals
     * "download-items__btn", and throws if any step is missing. The size is set to 0x0.
     */
    fun findDownloadUrl(root: Element): List<ResourceEntry> {
        val url = root
            .children()
            .firstOrNull { it.attr("class").trim() == "download-items__btn" }
            ?.childNodes()
            ?.firstOrNull { it.hasAttr("href") }
            ?.attr("href") ?: throw IllegalStateException("URL not found")
        return listOf(ResourceEntry(url, MediaSize(0, 0)))
    }

    fun findPreviewUrl(root: Element): String? {
        val images = root.getElementsByClass("download-items__thumb")
            .select("img")

        // Only the first img that has a data-src is checked; if its value does not start with
        // "http", the src attributes are tried under the same rule.
        val src = images
            .firstNotNullOfOrNull { it.takeIf { item -> item.hasAttr("data-src") }?.attr("data-src") }
            ?.takeIf { it.startsWith("http") }
        val dataSrc = src
            ?: images.firstNotNullOfOrNull { it.takeIf { item -> item.hasAttr("src") }?.attr("src") }
                ?.takeIf { it.startsWith("http") }

        if (dataSrc == null) {
            AppLogger.report(Exception("Preview url not found"))
        }
        
        return dataSrc
    }

    /**
     * Patches the decoder script and evaluates it in a WebView,
     * making up to 3 attempts.
     */
    suspend fun decodeUrl(url: String): String? {
        val runtimedecoder = StringDecoders.common.decode(url)
        // Finds the end of the decoder body, first in the plain form and otherwise in the
        // escape-wrapped form, so that ")" can be inserted right after it.
        var endToken = runtimedecoder.indexOf("decodeURIComponent(r)}")
        endToken = if (endToken > -1) { // normal
            endToken + "decodeURIComponent(r)}".length
        } else {
            endToken = runtimedecoder.indexOf("decodeURIComponent(escape(r))}")
            endToken + "decodeURIComponent(escape(r))}".length
        }
        val cleanDecoder =
            runtimedecoder.substring(0, endToken) +
                    ")" +
                    runtimedecoder.substring(endToken, runtimedecoder.lastIndex)
        // The WebView is created and driven on the main thread, as Android requires, and the same
        // instance is reused across all attempts.
        val decoded = withContext(Dispatchers.Main) {
            val webView = WebView(App.appContext).apply {
                settings.javaScriptEnabled = true
            }
            // Up to three attempts are made; a failure or timeout is logged and the next attempt
            // starts.
            for (i in 0..<3) {
                runCatching {
                    withContext(Dispatchers.Main) {
                        suspendCancellableCoroutine<String?> { cont ->
                            val jobRef: Ref.ObjectRef<Job?> = Ref.ObjectRef()
                            webView.evaluateJavascript(
                                cleanDecoder,
                                EvaluateCallback(cont, jobRef),
                            )
                            // fails the attempt if no result arrives in time
                            jobRef.element = launch {
                                // The timer runs in the enclosing withContext scope, and
                                // EvaluateCallback cancels it through jobRef once a value arrives.
                                delay(3000L)
                                if (cont.isActive) {
                                    cont.resumeWithException(Exception())
                                }
                            }
                        }
                    }
                }.onSuccess {
                    // A null result still counts as success, so the loop ends and decodeUrl
                    // returns null instead of retrying.
                    webView.destroy()
                    return@withContext it
                }.onFailure {
                    AppLogger.log(it)
                }
            }
            webView.destroy()
            null
        } ?: return null
        // The script output passes through the common decoder and then the result decoder before
        // it is returned.
        val decodedData = StringDecoders.common.decode(decoded)
        val ext = StringDecoders.result.decode(decodedData)
        return ext
    }

    suspend fun parseMedia(response: JSONObject): List<LocalMediaInfo> {
        val encoded = response.getStringOrNull("data") ?: throw NoMediaException()
        // Only responses whose "v" is "v2" need decodeUrl; other responses treat data as HTML
        // directly.
        val data = if (response.optString("v") == "v2") {
            decodeUrl(encoded) ?: throw IllegalStateException("Failed to decode data")
        } else {
            encoded
        }
        return mutableListOf<LocalMediaInfo>().apply {
            Jsoup
                .parse(data)
                .getElementsByClass("download-items")
                .forEach { element ->
                    val aria = element.toString()
                    // Read before add, so with two entries already present this one gets order 3.
                    val order = size + 1
                    // Elements that contain the ad marker are skipped and use no order number.
                    if (!aria.contains("adsbygoogle")) {
                        runCatching {
                            val url = findPreviewUrl(element)
                            val carouselItems = parseCarouselItems(element)
                            val resources = carouselItems?.resources
                                ?: findDownloadUrl(element)
                            val mediaId = extractMediaId(aria, url)
                            // The checks run in order, so an element whose text has both a video
                            // and a photo label is treated as VIDEO.
                            val mediaType = when {
                                aria.contains("Download Video") -> VIDEO

                                aria.contains("Download Image") -> PHOTO

                                aria.contains("Download Photo") -> PHOTO

                                else -> throw Exception("Unsupported type $aria")
                            }
                            val mediaGroupId = carouselItems?.mediaGroupId
                            add(
                                LocalMediaInfo(
                                    mediaId = mediaId,
                                    previewUrl = url,
                                    resourceList = resources,
                                    mediaType = mediaType,
                                    order = order,
                                    mediaGroupId = mediaGroupId,
                                ),
                            )
                        }.onFailure { e ->
                            add(
                                LocalMediaInfo(
                                    mediaId = Random.nextLong(Long.MIN_VALUE, 0L).toString(),
                                    previewUrl = null,
                                    resourceList = listOf(),
                                    mediaType = PHOTO,
                                    order = order,
                                    mediaGroupId = null,
                                ),
                            )
                            // The placeholder added above has a random negative id, a null
                            // preview, an empty resource list and type PHOTO, so it keeps its slot
                            // in the order.
                            AppLogger.report(e)
                        }
                    }
                }
            if (isEmpty()) {
                throw NoMediaException()
            }
        }
    }
}
