package com.mbridge.msdk.newreward.player.redirect.constants

/** A string pool of the app under an ad-SDK name; its hidden values are not recovered, so each reads empty. */
object tiKcSU {
    @JvmField
    val kXBpIBT = ""
}
