package com.appodeal.ads.initializing

/** Part of the ad SDK stand-in (see Appodeal): told when initialising ends, with its errors. */
interface ApdInitializationCallback {
    fun onInitializationFinished(errors: List<Any?>?)
}
