/*
 * Keeps a second singleton pool of text values as mutable @JvmField static fields: event and field
 * keys, error messages, a format template and a regular expression. Each field is independent even
 * where its text matches another, so reassigning one leaves the others unchanged.
 */
package com.iab.omid.library.unity3d.internal.Ikm

object xLVsCltlN {

    @JvmField var DIkbiWihnaVNd = "Argument must not be null"

    @JvmField var FOFNkEvM = "InmobiInitializeParams(accId='"

    @JvmField var FolyrDVa = "Y8"

    @JvmField var GGmwwqXnPK = "getValueParameters(...)"

    @JvmField var HYckVQuHpyihA = "storageBucket"

    @JvmField var ICl = "applicationContext"

    @JvmField var McHNFbVlO = "06002050"

    @JvmField var Mwlkhv = " is already attached to a FragmentManager."

    @JvmField var NGcsiQUC = "2000044"

    @JvmField var NQpxDIL = "[DEFAULT]"

    /**
     * Same text as gtfcvPiFFaJC further down, but they are separate fields, so a write to one does
     * not change the other.
     */
    @JvmField var Olr = "click"

    @JvmField var PZLHYqVjQrCVF = "Interstitial/Reward Video banner ad failed to get activity context."

    @JvmField var QAUVhmiGwsqsDfI = "debugEventsReporter"
    @JvmField var QrcF = "null cannot be cast to non-null type kotlinx.coroutines.channels.ReceiveCatching<E of kotlinx.coroutines.channels.BufferedChannel>"

    @JvmField var TDWjTZ = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var Tzk = "TT2"

    @JvmField var UNfl = " "

    @JvmField var UZdi = "DISPLAY_CONTEXT_TYPE_INVALID"

    @JvmField var VnkxP = "MOBILE"

    @JvmField var WXpangEuymFhBoz = "config_version"

    /**
     * Format template with one %s placeholder. String.format with a single URL argument such as
     * abc yields a message ending in sent an invalid URL: abc.
     */
    @JvmField var XqXByShyK = "Mraid open command sent an invalid URL: %s"

    @JvmField var YeZvlKs = "eventTracker"

    @JvmField var ZRLxMXN = "req_status"

    @JvmField var Zvfh = "Failed to add friendly obstruction ("

    @JvmField var cnSiarYadsD = "env"

    @JvmField var eUFMJnjQ = ""

    @JvmField var eldkGiBYnjy = "midpoint"

    @JvmField var fPzQrw = "DynamicViewResourceManager"

    @JvmField var fcBjyROY = "Native Ad json has not required attributes"
    @JvmField var gCSSL = "android.intent.action.BATTERY_CHANGED"

    @JvmField var gtfcvPiFFaJC = "click"

    @JvmField var hIXVnnRTpMaDkHm = "mssdk"

    @JvmField var kFDHbFEhq = "url"

    @JvmField var kgsPgLSmRKKqn = "CcGenericServices"

    @JvmField var miJDSlCVTSQYf = "Invalid username "

    @JvmField var pBWP = "class"

    /**
     * Regex source for a brace-wrapped token. The doubled backslashes become single ones in the
     * pattern, and group 1 captures the text between the braces, so {name} gives name. Because of
     * [^}]*, an empty pair {} also matches, with an empty group.
     */
    @JvmField var rKLP = "\\{([^}]*)\\}"
    @JvmField var swfDLqWLX = "magnolia"

    @JvmField var tuf = "UNKNOWN_ERROR"
    @JvmField var uBHWaR = "/collections/Iterator"

    @JvmField var uUDa = "setSeconds"

    @JvmField var vDTjBhdRaubWDE = "Redirect to third party application"

    @JvmField var wOkrsREF = "Ad unit ID should be specified"
    @JvmField var woewxQXYfqAwdR = "install_referrer"

    @JvmField var yVy = "value"
    @JvmField var ybFpxkD = "ApplovinBanner"
    @JvmField var zbeZYKxeHp = "demandAd"

}
