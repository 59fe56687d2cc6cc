package parser

import link.UrlType

/** Finds the link in shared or typed text and tells what it points at. */
object UrlParser {
    private val linkPattern = Regex("""https?://\S+""", RegexOption.IGNORE_CASE)

    /** The first web link in the text, or null. */
    fun clean(text: String): String? = linkPattern.find(text)?.value

    /** The link without its query and fragment. */
    fun extract(url: String): String? = url.substringBefore('#').substringBefore('?').takeIf { it.isNotEmpty() }

    fun type(url: String?): UrlType {
        if (url == null || !url.contains("instagram.", ignoreCase = true)) return UrlType.UNKNOWN
        val segments = url.substringAfter("://").split('/').drop(1).filter { it.isNotEmpty() }
        return when (segments.firstOrNull()) {
            null -> UrlType.UNKNOWN
            "p" -> UrlType.POST
            "reel" -> UrlType.REEL
            "reels" -> if (segments.getOrNull(1) == "audio") UrlType.AUDIO else UrlType.REEL
            "tv" -> UrlType.TV
            "s" -> UrlType.SHARED_STORY
            "stories" -> when {
                segments.getOrNull(1) == "highlights" -> UrlType.HIGHLIGHT
                segments.getOrNull(2) != null -> UrlType.STORY
                else -> UrlType.STORIES
            }
            "explore", "accounts", "direct" -> UrlType.OTHER_PAGE
            else -> UrlType.PROFILE
        }
    }
}
