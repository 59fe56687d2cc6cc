package app.timer

import android.os.CountDownTimer

/**
 * A countdown that can be paused: cancelling the timer keeps remainingMillis, and start() with it
 * goes on from there.
 */
class AdTimer(
    var remainingMillis: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Any,
    private val interval: Long,
) {
    var timer: CountDownTimer? = null

    fun start(millis: Long) {
        timer?.cancel()
        remainingMillis = millis
        timer = object : CountDownTimer(millis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                this@AdTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                remainingMillis = 0
                timer = null
                this@AdTimer.onFinish()
            }
        }.start()
    }
}
