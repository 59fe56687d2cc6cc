/*
 * Holds a pool of text values as public mutable fields of a singleton: map keys, log and error
 * messages, a regular expression and plain label words. Each property is a var marked @JvmField,
 * so Java callers read and write it as a plain static field of the class, with no getter or
 * setter. Any write is seen by every later reader in the process. There are no methods here, so
 * these values take effect only where other code reads them.
 */
package com.iab.omid.library.mmadbridge.walking.async.RlK

object zqHNqEemh {
    @JvmField var CEuyX = ""

    @JvmField var BgP = "extended"

    @JvmField var CiN = "_builder.build()"

    @JvmField var Dcl = "isLoadPerformed"

    @JvmField var EIHbbEQTUh = "winnerDemandId"

    @JvmField var EKjUgJJlNm = "adSessionType"
    @JvmField var Enr = "NETWORK"
    @JvmField var EteMlRTnheW = "stroke"

    @JvmField var FITJl = "ad_html"

    @JvmField var GEfABcoC = "MediaCodecVideoRenderer"

    @JvmField var GNcFdQ = "adConfiguration"

    @JvmField var HDkorTXMMFCVVX = "renderingImpressionTrackingListener"
    /**
     * The value ends with an escaped double quote, so any text appended after it starts inside an
     * open quoted segment.
     */
    @JvmField var HnWHsrh = "Rewarded ad placement \""
    @JvmField var HqH = "No active wake lock id #"
    @JvmField var LQmvny = "play.google.com"

    @JvmField var NPNSnqJYN = "Multidex"

    @JvmField var OSMaA = "Expected size must be >= 0"

    @JvmField var PKOxbN = "OPERATIVE_EVENT_ERROR_TYPE_UNSPECIFIED"
    @JvmField var PcGChjg = "reportSupertypeLoopError"

    @JvmField var PfOIlP = "dialog"
    @JvmField var QCJAStqkmCZO = "outcome"
    @JvmField var Rsn = "IABTCF_CmpSdkID"
    @JvmField var RuABGgDQCXRIfiz = "publisher_extra_info"

    @JvmField var SpNmlvMGqUmMi = "unit_id"

    @JvmField var UcmqTKYErKalhM = "name"

    @JvmField var VrqLXhZIF = "id"

    @JvmField var WTIlKCdzpD = "session_timeout"

    @JvmField var XHq = "key"

    @JvmField var ZsQuOIdf = "this$0"

    @JvmField var eGBlOB = "WebView renderer gone: "

    @JvmField var eezcNk = "VideoFeedsPlayer"

    @JvmField var gGIMEIc = "Acid Jazz"

    @JvmField var ghhtDPRrlnG = "Start download from bytes:"

    /**
     * Regex that matches a DOCTYPE declaration: the literal <!DOCTYPE, then any run of characters
     * other than >, then the closing >. For example, it matches the whole of <!DOCTYPE html>.
     */
    @JvmField var hFFnatvObcWGDzt = "<!DOCTYPE [^>]*>"

    @JvmField var hNss = "Too many tunnel connections attempted: 21"

    @JvmField var hjTdApI = "null cannot be cast to non-null type T of kotlin.sequences.GeneratorSequence"

    @JvmField var jGp = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var jNWCLBsEzRapeP = "true"

    @JvmField var jgl = "404"

    @JvmField var jofZOaIKFQSYcxE = "L30"

    @JvmField var kkYUasHpiS = "User ID must be non-empty or null"

    @JvmField var lBehneLTEnCULuh = "interfaceElementsManager"

    @JvmField var lQIRPIlvL = "text_alignment_vertical"

    @JvmField var mxz = "Loading"

    @JvmField var nQvebHQ = "Supervisor must not be null"

    @JvmField var oadjfAZHTmRxIR = "start"

    @JvmField var oyMZZkSpn = "eventName"

    @JvmField var puDOrkeSAO = "access-control-allow-origin"

    /**
     * Ends with an equals sign, so a value joined after it reads as state=value.
     */
    @JvmField var qNJQwhNp = "state="

    @JvmField var rvWPsBzRtqVGWkn = "getDictOptUrl"

    @JvmField var scxDaXyClX = "DataEnergizeWrapper"

    @JvmField var swewUgEJsztxkKf = ")"

    @JvmField var tQjH = "Open"

    @JvmField var tnioHyEyUrK = "OS_IOS"

    @JvmField var wRlmfbwDsZIN = "Cannot create MediaEvents for JavaScript AdSession"
    @JvmField var zgYJQcxXvP = ""
}
