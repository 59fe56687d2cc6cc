/*
 * Binds a photo page of the media viewer. The binder wraps the holder's view in the photo layout
 * binding and hands a binding action the binding, the holder and a zoom installer. It also adds a
 * provider built from the binding. PhotoZoomInstaller, given a view, fills a TouchHandler with a
 * tooltip, a disabled config, an overshoot interpolator and both gesture detectors, then makes it
 * that view's touch listener.
 */
package mediaitems

import android.graphics.Point
import android.graphics.PointF
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import app.bindingitem.ModelItemHolder
import app.profile.PhotoBindingAction
import callbacks.TouchHandlerCallback
import com.vellator.instasave.databinding.ItemMediaViewerPhotoBinding
import config.ConcurrencyConfig
import gestures.GestureListener
import gestures.TouchHandler
import tooltip.PopupTooltip
import viewmodel.ProfileViewModel

class PhotoItemBinder(
    private val activity: FragmentActivity
) : Function1<ModelItemHolder, Unit> {
    // The kind tells the viewer's binders apart; a photo page has one.
    constructor(activity: FragmentActivity, kind: Int) : this(activity)

    override fun invoke(p1: ModelItemHolder) {
        val binding = ItemMediaViewerPhotoBinding.bind(p1.itemView)
        // A new installer is made for each bound holder, each tied to the same activity.
        val zoomInstaller = PhotoZoomInstaller(activity)
        p1.addBindingAction(PhotoBindingAction(binding, zoomInstaller, p1))
        p1.addProvider(ProfileViewModel(binding, 14))
    }
}

// Attaches a scale and gesture touch handler to the given view.
class PhotoZoomInstaller(
    private val activity: FragmentActivity
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val tooltip = PopupTooltip()
        tooltip.activity = activity
        val config = ConcurrencyConfig(0.toByte())
        config.enabled = false
        val interpolator = OvershootInterpolator()
        val handler = TouchHandler()
        handler.mode = 0
        val gestureListener = GestureListener(handler, 0)
        // Sets the handler to scale 1, empty points and inactive before any touch can reach it.
        handler.scale = 1.0f
        handler.focusPoint = PointF()
        handler.lastPoint = PointF()
        handler.point = Point()
        handler.active = false
        handler.callback = TouchHandlerCallback(handler, 27)
        handler.tooltip = tooltip
        handler.view = p1
        handler.config = config
        handler.interpolator = interpolator
        // The handler is itself the scale detector's listener, and the gesture listener wraps it.
        // Both detectors are set before the handler is attached to the view as its touch listener.
        handler.scaleDetector = ScaleGestureDetector(p1.context, handler)
        handler.gestureDetector = GestureDetector(p1.context, gestureListener)
        p1.setOnTouchListener(handler)
    }
}
