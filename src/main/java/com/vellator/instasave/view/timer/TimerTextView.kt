package com.vellator.instasave.view.timer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Counts down to an end time (epoch millis), showing the time left as hh:mm:ss once a second, and
 * tells its finish listener when the end is reached. It stops with the lifecycle it is given.
 */
class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var endMillis = 0L
    private var onFinish: (() -> Unit)? = null
    private val tick = object : Runnable {
        override fun run() {
            val left = endMillis - System.currentTimeMillis()
            setTime(left)
            if (left > 0) handler.postDelayed(this, 1000L) else onFinish?.invoke()
        }
    }

    var lifecycle: Lifecycle? = null
        set(value) {
            field = value
            value?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = stop()
            })
        }

    fun start(endMillis: Long) {
        stop()
        this.endMillis = endMillis
        tick.run()
    }

    fun stop() = handler.removeCallbacks(tick)

    /** Shows millis (clamped at 0) as hh:mm:ss. */
    fun setTime(millis: Long) {
        val seconds = millis.coerceAtLeast(0L) / 1000
        text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    fun setOnFinishListener(listener: () -> Unit) {
        onFinish = listener
    }
}
