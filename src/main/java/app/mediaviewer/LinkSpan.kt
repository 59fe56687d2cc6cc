package app.mediaviewer

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.download.model.Caption
import app.download.model.TextAction
import entity.MediaViewerMenuItem

class LinkSpan(private val fragment: MediaViewerFragment, private val mode: Int) :
    ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Both branches are identical. Link text keeps the paint settings from super, minus the
        // underline.
        when (mode) {
            1 -> {
                super.updateDrawState(ds)
                ds.run {
                    isUnderlineText = false
                }
            }
            else -> {
                super.updateDrawState(ds)
                ds.run {
                    isUnderlineText = false
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (mode) {
            1 -> {
                with(fragment.getViewModel()) {
                    // By the source's mode: a post of the service (0) opens its author's profile at
                    // once, a saved one (1) passes loadCompleteEvent to e_2.g.
                    when (sourceMode.ordinal) {
                        0 -> pendingEvent.emit(TextAction((postInfoState.value as Caption).username))
                        1 -> com.bumptech.glide.e_2.g(loadCompleteEvent)
                    }
                }
            }
            else -> handleClick(view)
        }
    }

    // Spans in other modes have no click action.
    fun handleClick(view: View) {
    }

    /** A long press on the caption copies it. */
    fun onLongClick(view: View) {
        if (mode == 0) fragment.getViewModel().onMenuItem(MediaViewerMenuItem.InternalPreview)
    }

}
