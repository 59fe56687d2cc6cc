/*
 * A player view that plays nothing: it reports no attached player and ignores scale and visibility
 * calls, like the base defaults.
 */
package app.video.player

import android.content.Context
import android.util.AttributeSet
import sf.g9

internal class EmptyVideoPlayer(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseVideoPlayer(context, attrs, defStyleAttr) {
    override val attachedPlayer: AttachedPlayer?
        get() = null

    override fun setScale(videoScale: g9) {
    }

    override fun setVisibleOnScreen(visible: Boolean) {
    }
}
