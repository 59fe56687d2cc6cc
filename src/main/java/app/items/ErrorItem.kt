/*
 * Pairs a media track with its click callback; toString prints both fields.
 */
package app.items

import callbacks.ItemSelectCallback
import media.MediaTrack

data class ErrorItem(val info: MediaTrack, val onClick: ItemSelectCallback) {
    override fun toString(): String = "Error(info=" + info + ", onClick=" + onClick + ")"
}
