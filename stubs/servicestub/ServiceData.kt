package servicestub

import java.io.File
import java.util.Properties
import javax.imageio.ImageIO

/**
 * The data folder of the local service (see ServiceStub and the README): one folder per profile,
 * named after its username, read afresh on every request.
 *
 *   <username>/profile.properties  id, full_name, private, login_required, followers (a,b)
 *   <username>/picture.jpg         the profile picture
 *   <username>/posts/<shortcode>/  the post's media files in name order; caption.txt, tagged.txt
 *   <username>/stories/            the current story's media files
 *   <username>/highlights/<id>/    a highlight's media files; title.txt
 */
class ServiceData(private val root: File) {

    class Media(val file: File, val isVideo: Boolean, val width: Int, val height: Int, val pk: String)

    class Post(val code: String, val pk: String, val owner: Profile, val caption: String?, val media: List<Media>, val tagged: List<String>)

    class Highlight(val id: String, val title: String, val media: List<Media>)

    class Profile(val username: String, val dir: File, val props: Properties) {
        val id: String = props.getProperty("id") ?: (username.hashCode().toLong() and 0xffffffffL).toString()
        val fullName: String = props.getProperty("full_name") ?: username
        val isPrivate = props.getProperty("private") == "true"
        val loginRequired = props.getProperty("login_required") == "true"
        val followers = props.getProperty("followers").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val picture: File? = dir.listFiles()?.firstOrNull { it.nameWithoutExtension == "picture" }
    }

    fun profiles(): List<Profile> =
        root.listFiles { file -> file.isDirectory }.orEmpty().sortedBy { it.name }.map { dir ->
            Profile(dir.name, dir, Properties().apply {
                File(dir, "profile.properties").takeIf { it.isFile }?.reader()?.use { load(it) }
            })
        }

    fun profile(nameOrId: String): Profile? =
        profiles().firstOrNull { it.username.equals(nameOrId, ignoreCase = true) || it.id == nameOrId }

    fun posts(profile: Profile): List<Post> =
        File(profile.dir, "posts").listFiles { file -> file.isDirectory }.orEmpty()
            .sortedByDescending { it.name }
            .map { dir ->
                val pk = pkOf(dir.name)
                Post(
                    dir.name, pk, profile,
                    File(dir, "caption.txt").takeIf { it.isFile }?.readText()?.trim(),
                    media(dir, pk),
                    File(dir, "tagged.txt").takeIf { it.isFile }?.readLines()?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
                )
            }

    fun post(code: String): Post? = profiles().firstNotNullOfOrNull { p -> posts(p).firstOrNull { it.code == code } }

    fun stories(profile: Profile): List<Media> = media(File(profile.dir, "stories"), pkOf("stories" + profile.id))

    fun highlights(profile: Profile): List<Highlight> =
        File(profile.dir, "highlights").listFiles { file -> file.isDirectory }.orEmpty().sortedBy { it.name }.map { dir ->
            Highlight(dir.name, File(dir, "title.txt").takeIf { it.isFile }?.readText()?.trim() ?: dir.name, media(dir, pkOf("h" + dir.name)))
        }

    fun highlight(id: String): Pair<Profile, Highlight>? =
        profiles().firstNotNullOfOrNull { p -> highlights(p).firstOrNull { it.id == id }?.let { p to it } }

    /** The path of a media file under the data folder, as the media addresses name it. */
    fun relative(file: File): String = file.relativeTo(root).invariantSeparatorsPath

    fun file(path: String): File? = File(root, path).canonicalFile.takeIf { it.isFile && it.path.startsWith(root.canonicalPath) }

    private fun media(dir: File, pk: String): List<Media> =
        dir.listFiles { file -> file.isFile && file.extension.lowercase() in PHOTO + VIDEO }.orEmpty()
            .sortedBy { it.name }
            .mapIndexed { index, file ->
                val isVideo = file.extension.lowercase() in VIDEO
                // A video's size is not read from the file: a 9:16 frame is assumed.
                val image = if (isVideo) null else runCatching { ImageIO.read(file) }.getOrNull()
                Media(file, isVideo, image?.width ?: 720, image?.height ?: if (isVideo) 1280 else 720, pk + (index + 1))
            }

    private fun pkOf(text: String) = (text.hashCode().toLong() and 0x7fffffffL).toString()

    companion object {
        val PHOTO = setOf("jpg", "jpeg", "png", "webp")
        val VIDEO = setOf("mp4", "mov")
    }
}
