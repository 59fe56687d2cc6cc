/*
 * Holds a pool of string values as fields of one object, with no methods or logic of its own. Each
 * field is a @JvmField var, so Kotlin and Java code read and write it directly as a static field
 * of mfAi. Because there is only one instance, a reassignment made anywhere is what every later
 * reader gets. The fields are set from their literals when the class is first initialized. They
 * are listed in ASCII order of their names, uppercase before lowercase, which has no effect on
 * behaviour.
 */
package com.bytedance.sdk.component.adexpress.jzY

/**
 * Being var rather than const val, none of these values is inlined into callers; each read fetches
 * the field's current value, so a value changed at runtime reaches code compiled against the old
 * literal.
 */
object mfAi {

    @JvmField var AKuPwSML: String = "real_encrypt_price"
    @JvmField var AyyajITLGb: String = "width"
    @JvmField var BjR: String = "null cannot be cast to non-null type com.yandex.div.internal.widget.DivLayoutParams"
    @JvmField var CjylJqN: String = "defaultGoogleSignInAccount"
    @JvmField var CoxH: String = "url"
    @JvmField var DZfAPfkaXZCd: String = "aG1hYy5BUjJWZ2VITGRrdkZMY0J6amlFaUFKVWNTRi1iSmlnc21YdldkeTBjSmREclhva3k="
    @JvmField var DsAYNLSSsdv: String = "java"
    @JvmField var EcyGiKLq: String = "GoogleApiManager"
    @JvmField var HepLZXFYqL: String = "Native ad clicked"
    @JvmField var HzHSiy: String = "banner_refresh_interval"
    @JvmField var IbQnQss: String = "GIONEE_WBL7365"
    @JvmField var KpwBSOmpRfOTwk: String = ")."
    @JvmField var LBu: String = "1"
    /**
     * The backslash stops Kotlin from reading the dollar sign as a string template, so the stored
     * value starts with a literal dollar sign rather than the contents of a variable.
     */
    @JvmField var RLy: String = "\$assetBatch"
    @JvmField var RkAUUAfMiz: String = "value"
    @JvmField var SEA: String = "WorkInfo{id='"
    @JvmField var TLdKzGfezDJnzzy: String = "declaredFields"
    @JvmField var VsYPDRcjyP: String = "\n"
    @JvmField var WFZbbBMfX: String = "openAppFunction"
    @JvmField var YkQDnFKajtk: String = "duration"
    @JvmField var ZfzWDXnKSEjtsi: String = "last_enqueue_time"
    @JvmField var cKIxwxDlXEdM: String = "Context can't be null when inflating animators"
    @JvmField var gnbVi: String = "registerVariable"
    @JvmField var hQgHpMUhBKiSbby: String = "targetBytes"
    @JvmField var iHxBkVdL: String = "="
    @JvmField var jcNDW: String = "Abnormal exit happened before previous session start, not ending the session."
    @JvmField var jnLGZJaKRTIlKc: String = "Ad binding failed with unexpected exception"
    @JvmField var khanAVUaTIgsTWz: String = "8853"
    @JvmField var kijCyUq: String = "ARG_CAPTION"
    @JvmField var kkVDWXokIfmBgKJ: String = "this\$0"
    @JvmField var meF: String = "House"
    @JvmField var mrNLtaDjWlLfQ: String = "TextRenderer"
    @JvmField var rYo: String = "Click impression record requested"
    @JvmField var sYuwjKC: String = "avc3"
    @JvmField var sokSICmwUqkn: String = "getRoot(...)"
    @JvmField var uFABmaBQmHjRv: String = "VideoDataReport"
    @JvmField var vdbg: String = "CAPPED_PER_COUNT"
    @JvmField var wFmB: String = "MACRO_UP_X"
    @JvmField var wIa: String = "GET_WEB_VIEW_RENDERER"
    @JvmField var xdurZhkmxcPnlOy: String = "Impression"
    @JvmField var zNgswTkSXGcb: String = "GPSSatellites"
    @JvmField var zZnCkXS: String = "tan"
}
