package androidx.loader.content.Ehcy

/** A string pool of the app under an ad-SDK name; its hidden values are not recovered, so each reads empty. */
object kRbDYGSFXWFC {
    @JvmField
    val oZcfGDeRYN = ""
}
