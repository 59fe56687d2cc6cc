package com.yandex.mobile.ads.instream.media3.Ub

/** A string pool of the app under an ad-SDK name; its hidden values are not recovered, so each reads empty. */
object IeHjeL {
    @JvmField
    val hYOmMlTBKDsezLP = ""

    @JvmField
    val eipgwL = ""

    @JvmField
    val awxfbDOfQc = ""
}
