/*
 * Turns touches on LinkSpan text into clicks and long presses. A press selects the span under the
 * finger and posts onLongClick on the handler after 500 ms. If that fires it sets consumed, so the
 * matching release skips onClick. Release or cancel drops the pending callback. The handler must
 * be assigned before the first touch, or the lateinit access throws.
 */
package app.ui.media

import android.os.Handler
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import app.mediaviewer.LinkSpan

class LinkClickMovementMethod : LinkMovementMethod() {
    // The Handler that runs the delayed long-press action.
    lateinit var handler: Handler

    // When set, the next release does not click the link.
    @JvmField
    var consumed = false

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action

        // Drop the pending long press when the gesture is cancelled or released.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Passing null removes every callback and message queued on this handler, not only the
            // long press.
            handler.removeCallbacksAndMessages(null)
        }

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Converts the touch point to layout coordinates by removing the padding and adding
            // the scroll offset, so the text offset matches what is drawn.
            var x = event.x.toInt()
            var y = event.y.toInt()

            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-length range returns every LinkSpan covering that offset; only the first is
            // used.
            val links = buffer.getSpans(off, off, LinkSpan::class.java)
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacksAndMessages(null)
                    // Skip the click when the long press already fired during this gesture.
                    if (!consumed) {
                        links[0].onClick(widget)
                    }
                    // Reset so the next gesture on a link can click again.
                    consumed = false
                } else {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(links[0]),
                        buffer.getSpanEnd(links[0])
                    )

                    // Wait a while for longer presses.
                    handler.postDelayed({
                        links[0].onLongClick(widget)
                        consumed = true
                    }, 500L)
                }
                // Returning true keeps the superclass from also handling the link touch.
                return true
            }
        }

        // A release away from any link also resets the flag.
        if (action == MotionEvent.ACTION_UP) {
            consumed = false
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
