package com.appodeal.ads

import app.ads.tracking.AdTimerLambda

/**
 * The ad watchdog's state, which the shrinker placed under this name: b is the name of the watched
 * ad activity, c its timer (made on first use), d what runs when the timer ends.
 */
class d0(kind: Int) {
    @JvmField
    var b: Any? = null

    @JvmField
    val c: Any = lazy(AdTimerLambda(this, kind))

    @JvmField
    var d: Any? = null
}
