/*
 * Kind 0 runs the FinishCallback held in outer.d, if one is set; any other kind builds an AdTimer
 * whose callback is a kind-0 lambda on the same outer.
 */
package app.ads.tracking

import app.callback.FinishCallback
import app.timer.AdTimer
import com.appodeal.ads.d0

class AdTimerLambda(val outer: d0, val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind != 0) {
        AdTimer(0, UnitLongConsumer, AdTimerLambda(outer, 0), 1000L)
    } else {
        // Runs the stored callback when the timer finishes
        val dispatcher = outer.d as FinishCallback?
        if (dispatcher != null) {
            dispatcher.invoke()
        }
        Unit
    }
}
