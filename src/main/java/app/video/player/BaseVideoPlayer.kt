/*
 * Base FrameLayout for video players whose hooks do nothing by default: no attached player, and
 * scale or visibility calls are ignored.
 */
package app.video.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sf.g9

internal abstract class BaseVideoPlayer(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    open val attachedPlayer: AttachedPlayer?
        get() = null

    open fun setScale(videoScale: g9) {
    }

    open fun setVisibleOnScreen(visible: Boolean) {
    }
}
