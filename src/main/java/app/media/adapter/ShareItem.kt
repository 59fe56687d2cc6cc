/*
 * A comparable record of a shared post: its id, shortcode, caption and media states.
 */
package app.media.adapter

import app.media.state.MediaState

class ShareItem(
        val id: Long,
        val shortcode: String?,
        val caption: String?,
        val media: List<MediaState>?
) {
    /**
     * Two items are equal only when all four fields match; media lists are compared element by
     * element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ShareItem) {
            if (shortcode != other.shortcode) return false
            if (media != other.media) return false
            if (caption != other.caption) return false
            if (id != other.id) return false
            return true
        }
        return false
    }

    /**
     * Hashes the same four fields that equals compares, folding each in with 31, so equal items
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = if (shortcode != null) shortcode.hashCode() else 0
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareItem(shortcode=$shortcode, media=$media, caption=$caption, id=$id)"
    }
}
