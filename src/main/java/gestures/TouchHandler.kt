package gestures

import android.graphics.Point
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.Interpolator
import config.ConcurrencyConfig
import tooltip.PopupTooltip

/**
 * Pinch-zoom of a photo: two fingers scale the view about their focus, up to five times; on
 * release it springs back, unless the config keeps the zoom, and then the callback runs.
 */
class TouchHandler : View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    /** 0 while idle, 1 while zooming. */
    var mode = 0
    var scale = 1.0f
    var focusPoint = PointF()
    var lastPoint = PointF()
    var point = Point()
    var active = false
    var callback: (() -> Unit)? = null
    var tooltip: PopupTooltip? = null
    var view: View? = null
    var config: ConcurrencyConfig? = null
    var interpolator: Interpolator? = null
    var scaleDetector: ScaleGestureDetector? = null
    var gestureDetector: GestureDetector? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector?.onTouchEvent(event)
        gestureDetector?.onTouchEvent(event)
        lastPoint.set(event.x, event.y)
        val ended = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        if (ended && active) release(v)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        val target = view ?: return false
        active = true
        mode = 1
        focusPoint.set(detector.focusX, detector.focusY)
        target.pivotX = focusPoint.x
        target.pivotY = focusPoint.y
        // The pager must not take the gesture for a swipe while the photo is zoomed.
        target.parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scale = (scale * detector.scaleFactor).coerceIn(1.0f, 5.0f)
        view?.scaleX = scale
        view?.scaleY = scale
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    private fun release(v: View) {
        v.parent?.requestDisallowInterceptTouchEvent(false)
        if (config?.enabled == true) {
            callback?.invoke()
            return
        }
        v.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(interpolator).withEndAction { callback?.invoke() }.start()
    }
}
