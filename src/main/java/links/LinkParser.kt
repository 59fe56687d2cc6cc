package links

import model.LinkType

/** Finds and sorts the service's links in text the user typed or shared. */
object LinkParser {
    private val linkPattern = Regex("""https?://(www\.)?instagram\.com/\S+""", RegexOption.IGNORE_CASE)

    /** The first link of the service in the text, or null. */
    fun extractUrl(text: String?): String? = text?.let { linkPattern.find(it)?.value }

    /** The link without its query and fragment. */
    fun normalize(url: String): String = url.substringBefore('#').substringBefore('?')

    fun getLinkType(url: String?): LinkType? {
        val segments = url?.substringAfter("instagram.com/", "")?.split('/')?.filter { it.isNotEmpty() } ?: return null
        return when (segments.firstOrNull()) {
            null -> null
            "p", "tv" -> LinkType.POST
            "reel", "reels" -> LinkType.REEL
            "stories" -> if (segments.getOrNull(1) == "highlights") LinkType.HIGHLIGHT else LinkType.STORY
            "explore", "accounts", "direct" -> null
            else -> LinkType.PROFILE
        }
    }
}
