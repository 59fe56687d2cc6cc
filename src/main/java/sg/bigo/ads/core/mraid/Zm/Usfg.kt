/*
 * Holds a flat table of string values for other code to read by field name, with no behaviour of
 * its own. Each @JvmField var becomes a public static field for Java callers that can be
 * reassigned at run time, so readers get whatever value was last stored. The fields are
 * initialised in declaration order on the object's first access. Some entries are fragments or
 * format templates that only make sense once joined with, or filled from, other values.
 */
package sg.bigo.ads.core.mraid.Zm

object Usfg {
    @JvmField var kByYwmK = "Cancelling work ID "
    @JvmField var FRzQrbKPn = "type"
    @JvmField var ZLOKboyATnwe = "privacy_button_video"
    @JvmField var JYgntLjjBkBaM = "Position is null"
    @JvmField var QFFQYR = "http://ns.adobe.com/xap/1.0/"
    @JvmField var myhkKs = "/sbin/.magisk/"
    @JvmField var smZPpKeMMXa = "second"
    /**
     * Has spaces on both sides, so joining "a", this value and "b" gives "a > b".
     */
    @JvmField var WLHQu = " > "
    @JvmField var ckgHR = "<this>"
    @JvmField var ZaApprWKxbBM = "Multiple renderer media clocks enabled."
    @JvmField var epRxzqGaUMe = "BidMachineRewarded"
    @JvmField var MTJkAFBE = "matrix"
    @JvmField var bNgwQFYEMmQyhDL = "Unable to apply census stats"
    @JvmField var Uvu = "ApiLocalDispatcher"
    @JvmField var NUMWQyWmHEnY = "MediationStandardAdEngine: Error - "
    @JvmField var ttlpD = "putDouble"
    @JvmField var dllrXpwobAJOr = "currentMediaVolume"
    @JvmField var XarIdPrbmCHiBlL = "'}"
    @JvmField var TlT = ",'');"
    /**
     * Regular expression for a percent sign followed by two hex digits, with the digits captured
     * in group 1. In "a%2Fb" it matches "%2F", and group 1 is "2F".
     */
    @JvmField var UreiIwl = "%([A-Fa-f0-9]{2})"
    @JvmField var OYkrRrwqeEVL = "autostart"
    @JvmField var uISB = "tt_sdk_event_get_ad"
    @JvmField var eoNGTUdayV = "1"
    @JvmField var vrKNpW = "audio/eac3"
    @JvmField var UXApiaWFIGDna = "muted"
    @JvmField var iacgJqyvPmdDL = "auctionTrials"
    @JvmField var fSueEuOtVrfa = "array"
    @JvmField var UPiuAbttJhEb = " of type "
    @JvmField var DxS = "COMMON"
    /**
     * A complete JavaScript statement, semicolon included, kept as plain text.
     */
    @JvmField var GVJgpqul = "mraid.fireReadyEvent();"
    @JvmField var tYEiGt = ", icons="
    @JvmField var DQIJ = "BAD_USERNAME"
    @JvmField var GZrHSHb = "Kotlin built-in definition format version is not supported: expected "
    /**
     * Its two %s placeholders are filled in order by String.format, so "x" and "y" give "Save new
     * app environment for x. Value: y".
     */
    @JvmField var YXo = "Save new app environment for %s. Value: %s"
    @JvmField var mqerwkgwlbbelUT = "term"
    @JvmField var XLUYV = "bitField0_"
    @JvmField var ErRI = "time"
    @JvmField var wAGrlbuQeMaJS = "failure"
    /**
     * The single %s sits inside quotes, so formatting with "top" gives "'top' not found, using
     * default placement".
     */
    @JvmField var FHpOmCKAqjMZx = "'%s' not found, using default placement"
    @JvmField var meoW = "mbridge_ids"
    @JvmField var UvTDI = "priorResponse.body != null"
    @JvmField var rFWTKmEQIt = "initRewardVideoController task "
    @JvmField var eQzJENuHBbyDTRD = "extensions"
    @JvmField var oVXyd = "usage_counter"
    @JvmField var StphrpklFnVnOX = "Message: "
    @JvmField var ygZOSwD = "null cannot be cast to non-null type java.net.HttpURLConnection"
    @JvmField var QtSLGide = "INSTANCE_COLLECT_TOKEN_SUCCESS"
    @JvmField var SHXLAV = "mof_testuid"
    @JvmField var yBLGbJYC = "Failed to parse uint8 attribute: "
    @JvmField var cdreQz = " ("
    @JvmField var hAnf = "[bigo url] mark success do nth, it has marked."
    @JvmField var oWoelevLUAE = "maxSize <= 0"
    @JvmField var SXrYPYOUkDlTu = "Cleaning up state of never attached fragment: "
    @JvmField var pVGAmLnTBykAqS = "env"
    @JvmField var sUdHCdbwGeh = "monitor_table"
    @JvmField var vKuuDAukwhrCh = "APK Signing Block sizes in header and footer do not match: "
    @JvmField var iaOQSUwfVq = "JAVASCRIPT"
    @JvmField var jLcrPX = "Failed to parse comment attribute: "
    @JvmField var axliKHyV = "icon"
    @JvmField var NMmJSZMPJsUIaE = "List of type BASE64, BASE64_URL_SAFE, or STRING_MAP is not supported"
    @JvmField var BekovhBGXdwYgp = "onAppOpenAdHidden"
    @JvmField var BTR = "com.android.chrome"
    /**
     * This is a real line-feed character of length 1, unlike the two-character backslash-n value
     * in the other table.
     */
    @JvmField var gjH = "\n"
    @JvmField var fneP = "No value for key: "
}
