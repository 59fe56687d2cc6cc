package app.ui.dialog

import com.airbnb.lottie.LottieAnimationView

/** LottieAnimationView.playAnimation under the name the dialogs call. */
internal fun LottieAnimationView.k() = playAnimation()
