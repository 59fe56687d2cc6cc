package gestures

import android.view.GestureDetector
import android.view.MotionEvent

/** The taps of a zoomable photo; it takes every touch from its start, so the zoom gets them. */
class GestureListener(private val handler: TouchHandler, private val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true
}
