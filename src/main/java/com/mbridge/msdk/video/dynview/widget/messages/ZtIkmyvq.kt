package com.mbridge.msdk.video.dynview.widget.messages

/** A string pool of the app under an ad-SDK name; its hidden values are not recovered, so each reads empty. */
object ZtIkmyvq {
    @JvmField
    val TMDhDZIYvFYKlvx = ""
}
