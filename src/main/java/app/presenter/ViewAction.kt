package app.presenter

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** A step run on a view once it is laid out; kind 3 starts the view's animation. */
class ViewAction(val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) (view as LottieAnimationView).playAnimation()
    }
}
