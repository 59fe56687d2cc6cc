package decor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import scroll.ScrollViewAdapter

/**
 * Lets a horizontal scroll view be pulled past either end of its content, at a third of the
 * finger's speed, and springs it back on release.
 */
@SuppressLint("ClickableViewAccessibility")
class HorizontalScrollDecorator(private val adapter: ScrollViewAdapter) : View.OnTouchListener {

    private var lastX = 0f

    init {
        adapter.view.setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.rawX
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                lastX = event.rawX
                val offset = view.translationX
                if (offset != 0f || dx > 0 && adapter.isAtStart() || dx < 0 && adapter.isAtEnd()) {
                    val pulled = offset + dx / 3
                    // Moving back past the resting place hands the gesture to scrolling again.
                    view.translationX = if (offset != 0f && pulled * offset < 0) 0f else pulled
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (view.translationX != 0f) view.animate().translationX(0f).setDuration(200L).start()
        }
        return false
    }
}
