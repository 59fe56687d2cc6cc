package servicestub

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.Base64
import java.util.Properties
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import app.net.GraphQlClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the photo-sharing service, which can't be reached here: a small local HTTP server
 * that answers the requests the app sends (post, reel, profile, stories, highlights, search and
 * the media files), and the downloader sites' highlight and story requests, computed from a data
 * folder (ServiceData). The app reaches it when the setting
 * hosts.url points at it (app/util2/StateCell): a request for https://<host>/<path> comes here as
 * /<host>/<path>. The answers have the forms the app's own parsers read.
 *
 * The status of a failure follows what the app's response creators read from it: 404 "Not Found"
 * for what the folder lacks, 404 "Private Account" for a private profile asked by anyone but a
 * follower, 401 for stories, highlights and login_required profiles asked without a login, 429
 * past requests.per.minute (server.properties), 400 for a query it does not know.
 *
 * A login is a Cookie whose ds_user_id names the profile logged in.
 */
class ServiceStub(dataFolder: File, port: Int = 0) : Closeable {
    private val data = ServiceData(dataFolder)
    private val settings = Properties().apply {
        File(dataFolder, "server.properties").takeIf { it.isFile }?.reader()?.use { load(it) }
    }
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val recent = ArrayDeque<Long>()

    val url: String get() = "http://127.0.0.1:${server.localPort}"

    init {
        thread(isDaemon = true, name = "service-stub") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { socket.use { serve(it) } }
            }
        }
    }

    override fun close() = server.close()

    private class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val form: Map<String, String>)

    private class Answer(val status: Int, val reason: String, val type: String, val body: ByteArray) {
        constructor(json: JSONObject) : this(200, "OK", "application/json", json.toString().toByteArray())
    }

    private fun serve(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val line = readLine(input) ?: return
        val (method, target) = line.split(" ").let { it[0] to it[1] }
        val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(":").trim().lowercase() to it.substringAfter(":").trim() }
        val body = ByteArray(headers["content-length"]?.toInt() ?: 0).also { readFully(input, it) }
        // A body is a form, or a JSON object of strings (the sites' clients send JSON).
        val form = String(body).let { text -> if (text.startsWith("{")) JSONObject(text).let { json -> json.keys().asSequence().associateWith { json.getString(it) } } else params(text) }
        val request = Request(method, target.substringBefore("?"), params(target.substringAfter("?", "")), headers, form)
        val answer = runCatching { answer(request) }.getOrElse { Answer(500, "Internal Server Error", "text/plain", it.toString().toByteArray()) }
        socket.getOutputStream().run {
            write(("HTTP/1.1 ${answer.status} ${answer.reason}\r\nContent-Type: ${answer.type}\r\n" +
                "Content-Length: ${answer.body.size}\r\nConnection: close\r\n\r\n").toByteArray())
            write(answer.body)
            flush()
        }
    }

    private fun answer(request: Request): Answer {
        if (request.path.startsWith("/media/")) {
            val file = data.file(URLDecoder.decode(request.path.removePrefix("/media/"), "UTF-8")) ?: return NOT_FOUND
            return Answer(200, "OK", if (file.extension.lowercase() in ServiceData.VIDEO) "video/mp4" else "image/jpeg", file.readBytes())
        }
        if (tooMany()) return Answer(429, "Too Many Requests", "text/plain", ByteArray(0))
        val host = request.path.substringAfter('/').substringBefore('/')
        val path = request.path.substringAfter('/').substringAfter('/').trim('/')
        return when {
            path == "api/v1/instagram/highlightStories" -> siteItems(request, request.form["highlightId"].orEmpty().removePrefix("highlight:"), host)
            path == "api/ig/story" -> siteItems(request, request.query["url"].orEmpty(), host)
            path.startsWith("api/ig/highlights/") -> siteHighlights(request, path.substringAfterLast('/'))
            path.startsWith("stories/highlights/") -> highlightPage(request, path.split("/")[2])
            path == "graphql/query" -> query(request, JSONObject(request.form["variables"] ?: "{}"))
            path == "api/v1/users/web_profile_info" -> profileInfo(request, request.query["username"].orEmpty())
            path.startsWith("p/") || path.startsWith("reel/") || path.startsWith("tv/") -> postPage(request, path.split("/")[1])
            path.startsWith("stories/") -> NOT_FOUND
            path.isNotEmpty() && '/' !in path -> profilePage(path)
            else -> NOT_FOUND
        }
    }

    /** The GraphQL queries, told apart by their variables. */
    private fun query(request: Request, variables: JSONObject): Answer = when {
        variables.has("shortcode") -> {
            val post = data.post(variables.getString("shortcode")) ?: return NOT_FOUND
            gate(request, post.owner)
                ?: Answer(data("xdt_api__v1__media__shortcode__web_info", JSONObject().put("items", JSONArray().put(item(post)))))
        }
        variables.optJSONObject("data")?.has("query") == true -> {
            val text = variables.getJSONObject("data").getString("query").lowercase()
            val users = JSONArray()
            data.profiles().filter { text in it.username.lowercase() || text in it.fullName.lowercase() }
                .forEach { users.put(JSONObject().put("user", user(it))) }
            Answer(data("xdt_api__v1__fbsearch__topsearch_connection", JSONObject().put("users", users)))
        }
        variables.has("reel_ids_arr") -> reels(request, variables.getJSONArray("reel_ids_arr").getString(0))
        // The home feed: the posts of the profiles that the one logged in follows.
        variables.optString("variant") == "home" -> {
            val viewer = cookie(request, "ds_user_id")?.let { data.profile(it) }
                ?: return Answer(401, "Unauthorized", "text/plain", ByteArray(0))
            page("xdt_api__v1__feed__timeline__connection", data.profiles().filter { viewer.username in it.followers }.flatMap { data.posts(it) }, variables)
        }
        variables.has("username") -> {
            val profile = data.profile(variables.getString("username")) ?: return NOT_FOUND
            gate(request, profile) ?: page("xdt_api__v1__feed__user_timeline_graphql_connection", data.posts(profile), variables)
        }
        variables.has("user_id") -> {
            val profile = data.profile(variables.getString("user_id")) ?: return NOT_FOUND
            gate(request, profile) ?: page(
                "xdt_api__v1__usertags__user_id__feed_connection",
                data.profiles().flatMap { data.posts(it) }.filter { profile.username in it.tagged },
                variables,
            )
        }
        variables.has("target_user_id") -> {
            val profile = data.profile(variables.getString("target_user_id")) ?: return NOT_FOUND
            gate(request, profile) ?: page(
                "xdt_api__v1__feed__user_timeline_graphql_connection",
                data.posts(profile).filter { post -> post.media.size == 1 && post.media[0].isVideo },
                variables,
            )
        }
        else -> Answer(400, "Bad Request", "text/plain", ByteArray(0))
    }

    /** A profile's current story, or a highlight when the id is one ("highlight:<id>"). */
    private fun reels(request: Request, id: String): Answer {
        if (!loggedIn(request)) return Answer(401, "Unauthorized", "text/plain", ByteArray(0))
        val (profile, media) = if (id.startsWith("highlight:")) {
            val (owner, highlight) = data.highlight(id.removePrefix("highlight:")) ?: return NOT_FOUND
            owner to highlight.media
        } else {
            val owner = data.profile(id) ?: return NOT_FOUND
            owner to data.stories(owner)
        }
        gate(request, profile)?.let { return it }
        val items = JSONArray().apply { media.forEach { put(mediaJson(it)) } }
        return Answer(JSONObject().put("reels_media", JSONArray().put(JSONObject().put("id", id).put("user", user(profile)).put("items", items))))
    }

    /**
     * A downloader site's items of a highlight (by its id, its link or a shared story's link, whose
     * code is the base64 of "highlight:<id>"), as a logged-out visitor sees them: a list of type and
     * url (the media-saver hosts) or the service's items under "result" (the others). A profile's
     * current stories it leaves to the service, which shows them to a login only.
     */
    private fun siteItems(request: Request, target: String, host: String): Answer {
        val shared = target.substringAfter("/s/", "").substringBefore("?").substringBefore("/")
        val id = when {
            shared.isNotEmpty() -> runCatching { String(Base64.getUrlDecoder().decode(shared.trimEnd('='))) }.getOrDefault("").removePrefix("highlight:")
            "/stories/" in target -> target.substringAfter("/stories/highlights/", "").substringBefore("/")
            else -> target
        }
        val (owner, highlight) = data.highlight(id) ?: return NOT_FOUND
        gate(request, owner)?.let { return it }
        val media = highlight.media
        if (host.endsWith(".media-saver.example")) {
            val items = JSONArray()
            media.forEach { items.put(JSONObject().put("type", if (it.isVideo) "video" else "photo").put("url", mediaUrl(it.file))) }
            return Answer(200, "OK", "application/json", items.toString().toByteArray())
        }
        return Answer(JSONObject().put("result", JSONArray().apply { media.forEach { put(mediaJson(it)) } }))
    }

    /** A downloader site's list of a profile's highlights by the profile's id. */
    private fun siteHighlights(request: Request, userId: String): Answer {
        val profile = data.profile(userId) ?: return NOT_FOUND
        gate(request, profile)?.let { return it }
        val result = JSONArray()
        data.highlights(profile).forEach { h ->
            result.put(JSONObject().put("id", "highlight:${h.id}").put("title", h.title).put("cover_media",
                JSONObject().put("cropped_image_version", JSONObject().put("url", h.media.firstOrNull()?.let { mediaUrl(it.file) } ?: ""))))
        }
        return Answer(JSONObject().put("result", result))
    }

    /** A highlight's page on the service, which names its owner; for a login only. */
    private fun highlightPage(request: Request, id: String): Answer {
        if (!loggedIn(request)) return Answer(401, "Unauthorized", "text/plain", ByteArray(0))
        val (owner, highlight) = data.highlight(id) ?: return NOT_FOUND
        gate(request, owner)?.let { return it }
        return html("${highlight.title} (&#064;${owner.username})", "$APP_SCHEME://user?username=${owner.username}",
            "{\"page_id\":\"profilePage_${owner.id}\"}")
    }

    private fun profileInfo(request: Request, username: String): Answer {
        val profile = data.profile(username) ?: return NOT_FOUND
        val highlights = JSONArray()
        data.highlights(profile).forEach { h ->
            highlights.put(JSONObject().put("node", JSONObject().put("id", h.id).put("title", h.title)
                .put("cover_media_cropped_thumbnail", JSONObject().put("url", h.media.firstOrNull()?.let { mediaUrl(it.file) } ?: ""))))
        }
        return Answer(JSONObject().put("data", JSONObject().put("user", user(profile)
            .put("is_private", profile.isPrivate)
            .put("has_public_story", data.stories(profile).isNotEmpty())
            .put("edge_highlight_reels", JSONObject().put("edges", highlights))
            .put("edge_owner_to_timeline_media", JSONObject().put("count", data.posts(profile).size))
            .put("hd_profile_pic_url_info", profile.picture?.let { picture(it) } ?: JSONObject.NULL))))
    }

    private fun profilePage(username: String): Answer {
        val profile = data.profile(username) ?: return NOT_FOUND
        return html("${profile.fullName} (&#064;${profile.username})", "$APP_SCHEME://user?username=${profile.username}",
            "{\"page_id\":\"profilePage_${profile.id}\"}")
    }

    private fun postPage(request: Request, code: String): Answer {
        val post = data.post(code) ?: return NOT_FOUND
        gate(request, post.owner)?.let { return it }
        return html("${post.owner.fullName} (&#064;${post.owner.username}) ${post.caption.orEmpty()}", "$APP_SCHEME://media?id=${post.pk}",
            "{\"props\":{\"media_id\":\"${post.pk}\"}}")
    }

    /** The answer a request gets instead of the profile's content, or null when it may see it. */
    private fun gate(request: Request, profile: ServiceData.Profile): Answer? {
        val viewer = cookie(request, "ds_user_id")?.let { data.profile(it) }
        return when {
            profile.loginRequired && !loggedIn(request) -> Answer(401, "Unauthorized", "text/plain", ByteArray(0))
            profile.isPrivate && viewer?.username != profile.username && viewer?.username !in profile.followers ->
                Answer(404, "Private Account", "text/plain", ByteArray(0))
            else -> null
        }
    }

    private fun page(key: String, posts: List<ServiceData.Post>, variables: JSONObject): Answer {
        val size = variables.optInt("first", 12)
        val from = variables.optString("after").toIntOrNull() ?: 0
        val edges = JSONArray()
        posts.drop(from).take(size).forEach { edges.put(JSONObject().put("node", item(it))) }
        val next = from + size < posts.size
        return Answer(data(key, JSONObject().put("edges", edges).put("page_info",
            JSONObject().put("has_next_page", next).put("end_cursor", if (next) (from + size).toString() else JSONObject.NULL))))
    }

    private fun item(post: ServiceData.Post): JSONObject {
        val json = if (post.media.size == 1) {
            mediaJson(post.media[0]).put("pk", post.pk)
        } else {
            val children = JSONArray().apply { post.media.forEach { put(mediaJson(it)) } }
            JSONObject().put("pk", post.pk).put("media_type", 8).put("carousel_media", children)
                .put("image_versions2", mediaJson(post.media[0]).getJSONObject("image_versions2"))
        }
        return json.put("id", "${post.pk}_${post.owner.id}").put("code", post.code)
            .put("user", user(post.owner)).put("owner", user(post.owner))
            .put("caption", post.caption?.let { JSONObject().put("text", it) } ?: JSONObject.NULL)
            // The post's date is its folder's: when its files were put there.
            .put("taken_at", post.media[0].file.parentFile.lastModified() / 1000)
    }

    private fun mediaJson(media: ServiceData.Media): JSONObject {
        val version = { url: String -> JSONObject().put("url", url).put("width", media.width).put("height", media.height) }
        val json = JSONObject().put("pk", media.pk).put("id", media.pk)
            .put("media_type", if (media.isVideo) 2 else 1)
            .put("original_width", media.width).put("original_height", media.height)
        val url = mediaUrl(media.file)
        // A video's preview is the video address itself: the folder holds no still for it.
        json.put("image_versions2", JSONObject().put("candidates", JSONArray().put(version(url))))
        if (media.isVideo) json.put("video_versions", JSONArray().put(version(url)))
        return json
    }

    /** The full-size picture: its address and the size the file has. */
    private fun picture(file: File): JSONObject {
        val image = runCatching { ImageIO.read(file) }.getOrNull()
        return JSONObject().put("url", mediaUrl(file)).put("width", image?.width ?: 0).put("height", image?.height ?: 0)
    }

    private fun user(profile: ServiceData.Profile) = JSONObject()
        .put("pk", profile.id).put("id", profile.id).put("username", profile.username)
        .put("full_name", profile.fullName)
        .put("profile_pic_url", profile.picture?.let { mediaUrl(it) } ?: "")

    private fun mediaUrl(file: File) = "$url/media/${data.relative(file)}"

    private fun data(key: String, value: JSONObject) = JSONObject().put("data", JSONObject().put(key, value))

    private fun html(title: String, appUrl: String, script: String) = Answer(200, "OK", "text/html",
        ("<!DOCTYPE html><html><head><title>$title</title><meta property=\"al:ios:url\" content=\"$appUrl\"/>" +
            "</head><body><script type=\"application/json\">$script</script></body></html>").toByteArray())

    private fun loggedIn(request: Request) = cookie(request, "ds_user_id") != null

    private fun cookie(request: Request, name: String) =
        request.headers["cookie"]?.split(";")?.map { it.trim() }?.firstOrNull { it.startsWith("$name=") }?.substringAfter("=")

    @Synchronized
    private fun tooMany(): Boolean {
        val limit = settings.getProperty("requests.per.minute")?.toIntOrNull() ?: return false
        val now = System.currentTimeMillis()
        while (recent.isNotEmpty() && now - recent.first() > 60_000) recent.removeFirst()
        recent.addLast(now)
        return recent.size > limit
    }

    private fun params(text: String): Map<String, String> = text.split("&").filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun readLine(input: InputStream): String? {
        val bytes = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (bytes.size() == 0) null else bytes.toString()
            if (b == '\n'.code) return bytes.toString().trimEnd('\r')
            bytes.write(b)
        }
    }

    private fun readFully(input: InputStream, buffer: ByteArray) {
        var read = 0
        while (read < buffer.size) {
            val n = input.read(buffer, read, buffer.size - read)
            if (n < 0) break
            read += n
        }
    }

    companion object {
        private val NOT_FOUND = Answer(404, "Not Found", "text/plain", ByteArray(0))

        /** The scheme of the service's own app, whose media links the post-id parser reads. */
        private val APP_SCHEME = GraphQlClient.HOST.substringAfter("www.").substringBefore(".")

        /**
         * Starts the service on a data folder: the arguments, or -Dservice.data (default
         * stubs/service-data) and -Dservice.port (default 8080).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val folder = args.getOrNull(0) ?: System.getProperty("service.data", "stubs/service-data")
            val port = (args.getOrNull(1) ?: System.getProperty("service.port", "8080")).toInt()
            val stub = ServiceStub(File(folder), port)
            println("Serving $folder at ${stub.url}; start the app with -Dhosts.url=${stub.url}")
            Thread.currentThread().join()
        }
    }
}
