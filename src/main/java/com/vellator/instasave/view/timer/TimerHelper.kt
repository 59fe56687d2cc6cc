package com.vellator.instasave.view.timer

import android.view.View

/**
 * Counts down to an end time on the view's thread: onTick gets the time left each second, and
 * null once the time is up or the countdown stops.
 */
class TimerHelper(private val view: View, private val onTick: (Long?) -> Unit) {

    private var endMillis = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = endMillis - System.currentTimeMillis()
            if (left > 0) {
                onTick(left)
                view.postDelayed(this, 1000L)
            } else {
                onTick(null)
            }
        }
    }

    fun start(endMillis: Long) {
        this.endMillis = endMillis
        view.removeCallbacks(tick)
        tick.run()
    }

    fun stop() {
        view.removeCallbacks(tick)
        onTick(null)
    }
}
