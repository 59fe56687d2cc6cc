/*
 * Stores a pool of string values on one object as @JvmField var fields, which Java and Kotlin
 * reach as plain static fields with no accessors. Nothing here reads or combines them. Each starts
 * from its literal when the class initializes and stays reassignable by any caller for the life of
 * the process. Entries appear in ASCII order of their names, with uppercase first.
 */
package com.google.android.datatransport.runtime.backends.yyUg

object fcFNk {

    @JvmField var AWyAMcHnpX: String = "key"
    @JvmField var BkqLrmVXZU: String = "com.google.android.gms.measurement.prefs"
    @JvmField var DEYsoVOAbw: String = ""
    @JvmField var DKEsljscuJSE: String = "SINT32_LIST"
    @JvmField var DzCVfufDgA: String = "content_alignment_horizontal"
    @JvmField var EHH: String = "bg_blue"
    @JvmField var EHVWndwKWLT: String = "visibility"
    @JvmField var EcKsSp: String = "template"
    @JvmField var GxcJ: String = "getText(...)"
    @JvmField var HTXkbqlXke: String = "...TotalHeight:"
    @JvmField var JSwmrvQwDGoDyf: String = "sub_templates"
    @JvmField var KQNoWs: String = "errorCode"
    @JvmField var Kspat: String = "start"
    @JvmField var MABMzlJfLb: String = "NetworkMeteredCtrlr"
    @JvmField var PfWtpuMeJWZR: String = "DetectedActivity [type="
    @JvmField var RPxYVzhfLKP: String = " is not accessible (non-public?): not allowed to try modify access via Reflection: cannot instantiate type"
    @JvmField var THsxTGb: String = "TW"
    @JvmField var UxiPhuEOIc: String = ""
    @JvmField var WChpSdmr: String = "instreamAd"
    @JvmField var WszwiMCksnzVE: String = "New Romantic"
    /**
     * Contains one %s placeholder, so formatting it with String.format needs exactly one argument;
     * the colon and parenthesis before it are literal text with no formatter meaning.
     */
    @JvmField var ZXma: String = "InneractiveAdViewMraidAdRenderer.renderAd: Spot ad content is not the right content :( %s"
    @JvmField var ZpTJB: String = "logTaskCount"
    @JvmField var ZuDFlW: String = "adRequest"
    @JvmField var bjj: String = "VECTOR"
    @JvmField var cHpzXxhbBBeny: String = "CPY83_I00"
    @JvmField var cOZh: String = "providerSettings.nativeAdSettings"
    @JvmField var crozGuJGwcodnz: String = "Could not sign data with the public key"
    @JvmField var ePHEDWhKjqjFhy: String = "medium"
    /**
     * The escaped quotes are stored as real double-quote characters, so the value is a fragment
     * that opens with a comma and ends in a colon and space.
     */
    @JvmField var edbTmSVgrqOR: String = ", \"height\": "
    @JvmField var gLtNZG: String = " < "
    @JvmField var gSjQ: String = "FIXED32"
    @JvmField var kqVGpVR: String = "video_size"
    @JvmField var mVxXjojucOgBWD: String = "AT"
    @JvmField var mxWmFXS: String = "s_show_index"
    @JvmField var nEFPvPpAMAu: String = "context"
    /**
     * Holding this SQL as a string does nothing by itself; no query is run from this object.
     */
    @JvmField var pZxfTPW: String = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped"
    @JvmField var rBwFrYwwFmItDZJ: String = "runnable"
    @JvmField var tadXVSsbzkW: String = "layout_height"
    @JvmField var tvaABTMAoIsYgEA: String = "/t_frequent/"
    @JvmField var txMyDlsl: String = "null cannot be cast to non-null type androidx.paging.PageStore<T of androidx.paging.PageStore.Companion.initial>"
    /**
     * Double.toString gives this same text for negative infinity, and Double.parseDouble turns it
     * back into that value; stored here it is only text until a caller converts it.
     */
    @JvmField var wIcz: String = "-Infinity"
    @JvmField var wLqDbkZML: String = "SDK5 earlyInit  <"
    @JvmField var xbRqSPkagby: String = "PREMIUM_PURCHASE_AVAILABLE"
    @JvmField var zBOxSWBlzXgYlnz: String = "vendor"
    @JvmField var zLVJx: String = "adLoadingPhaseType"
    @JvmField var zwuMuAcgpzbcjmp: String = "onInterstitialAdDisplayed"
}
