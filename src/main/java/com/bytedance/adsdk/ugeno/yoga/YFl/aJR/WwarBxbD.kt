/*
 * Holds a flat table of string values that other code reads by field name. Each entry is a
 * @JvmField var on a Kotlin object, so Java sees a public static field that any caller can
 * reassign at run time. A value read later may therefore differ from the literal shown here. All
 * fields are set once, in declaration order, when the object is first accessed.
 */
package com.bytedance.adsdk.ugeno.yoga.YFl.aJR

object WwarBxbD {
    @JvmField var bcUATFUCk = "AdUnitId"
    @JvmField var vBoUxUjjviWTy = "activity"
    @JvmField var FDZYWVAwdSiO = "app_size"
    @JvmField var pLq = "asset"
    @JvmField var cAROm = "br"
    @JvmField var VosAUwKeSjNrdh = "callback"
    /**
     * The trailing space keeps this word apart from whatever text is concatenated after it.
     */
    @JvmField var xEAzb = "canProceedToLoad "
    @JvmField var bumgnRobpWxz = "current state="
    @JvmField var XoHnHAUbfUCcv = "definedByJavaScript"
    @JvmField var RCIGegNro = "device_id"
    @JvmField var Fhvn = "env"
    @JvmField var WUJdCpgGgBamOKj = "Error reading extension field"
    @JvmField var oQWWaXxZgUfDcJ = ""
    /**
     * The backslash is escaped, so this holds two characters, a backslash and the letter n, not a
     * line break.
     */
    @JvmField var znNC = "\\n"
    @JvmField var FznZQnOgzRE = "format(...)"
    @JvmField var BsqsjwssmV = "friendlyOverlays"
    @JvmField var pIUJvTWkZpUfZRr = "GT"
    @JvmField var lRhzGGHLy = "height"
    @JvmField var TVYYeJrqeijSg = "h"
    @JvmField var ZmmbdzIWWZG = "null cannot be cast to non-null type java.net.HttpURLConnection"
    @JvmField var lasarYdW = "resources.displayMetrics"
    @JvmField var MIN = "HWVNS-H"
    @JvmField var xBmy = "marginBottom"
    @JvmField var yyvONhgmWqIq = "margins"
    @JvmField var JPFsfvgosleNAW = "width or height is greater than GL_MAX_TEXTURE_SIZE "
    @JvmField var PhizOOfiyYZW = "MBridgeBaseView"
    @JvmField var noYEQTu = "medium"
    @JvmField var uNLtFG = "message"
    @JvmField var zooJsbTOPUjQxLi = "MediaViewPlayerView"
    @JvmField var guxNxnaxEg = "MIME"
    @JvmField var uVVIxcAHw = "Native ad failed to load: "
    @JvmField var xKWQOtuSHZJPJZw = "nativeAdViewAdapter"
    @JvmField var qxqOipaGD = "Context can not be null."
    @JvmField var klgftIKdW = "Obtained"
    @JvmField var IziimKieHqombH = "omid"
    @JvmField var uoxRSMFbvKM = "PROCESS_CFG_OBJ"
    @JvmField var RndFJVmGzMhFWv = "PsshAtomUtil"
    /**
     * Holds exactly one double-quote character, escaped so the literal closes correctly.
     */
    @JvmField var CDfVp = "\""
    @JvmField var YZtQ = ", regular="
    @JvmField var ZJmNqkMLF = "Required value was null."
    @JvmField var rmoa = "vmapRequestConfig"
    @JvmField var NVfMCQKWZVo = "sdkEnvironmentModule"
    @JvmField var CjeuvyAw = "----"
    /**
     * Format template with positional specifiers, and each dollar sign is escaped so Kotlin does
     * not treat it as a string template. String.format with "a" and "b" gives {"sk" : "a", "ct" :
     * "b"}.
     */
    @JvmField var nkuwvXh = "{\"sk\" : \"%1\$s\", \"ct\" : \"%2\$s\"}"
    @JvmField var nYVXm = "text_gradient"
    @JvmField var FxdYxTpGUTECv = "template"
    @JvmField var iHKRzop = "<this>"
    @JvmField var yALTRmeTqaIRDV = "timeSpentUrl set = "
    @JvmField var CfPCZbG = "this.toBuilder()"
    @JvmField var yGBgrs = "Notifying app that trigger URIs are available. App ID"
    @JvmField var hkYjqrdFrgkMksF = "url"
    /**
     * Has the same text as the next field, so the two compare equal, yet reassigning one leaves
     * the other unchanged.
     */
    @JvmField var ufOfOEUyphJnGxA = "value"
    @JvmField var YSNMvje = "value"
    @JvmField var HvfkVlksY = "verbose"
    @JvmField var ozCySt = "decode(...)"
    @JvmField var AzNZfVzFbhRCps = "key"
    @JvmField var JImcxPB = "crimson"
}
