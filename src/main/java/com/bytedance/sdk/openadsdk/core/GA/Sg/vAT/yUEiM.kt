/*
 * Keeps a standalone pool of string values in a single object, again with no methods. Every entry
 * is a mutable @JvmField var exposed as a static field. Each is initialized from its literal when
 * the class is first used and can be reassigned by any caller, and every reader then sees the new
 * value. Fields are sorted by name in ASCII order, and nothing depends on that order.
 */
package com.bytedance.sdk.openadsdk.core.GA.Sg.vAT

object yUEiM {

    @JvmField var BlKQglpsQS: String = "start_timestamp"
    @JvmField var BoJs: String = "resolver"
    @JvmField var BwzdtXVM: String = "<this>"
    @JvmField var ChuDqmLIeB: String = "x-pgli18n"
    @JvmField var DOgxlqzUz: String = "state: "
    @JvmField var DVAh: String = "auctionConfigurationUid"
    @JvmField var EydVSkTeNz: String = "0s"
    @JvmField var FFqO: String = "mbridge_splash_btn_finger"
    @JvmField var FGkegI: String = "audio/amr-wb"
    @JvmField var GWoJ: String = "font_weight_value"
    @JvmField var GdkPLRnVgQeRR: String = "Rave"
    @JvmField var IpeMZ: String = "idc_selection"
    @JvmField var Lam: String = "Context not attached"
    @JvmField var PkqadkRv: String = "embeded_ad"
    @JvmField var PwO: String = "Can not perform this action after onSaveInstanceState"
    @JvmField var RuddBeclDH: String = "buffer"
    @JvmField var SSsJILtVcN: String = ")"
    @JvmField var TUird: String = "p"
    @JvmField var UdOntuUhhK: String = "ctv"
    @JvmField var UrAivMwYgIpHORK: String = "(Developers can ignore this detection exception)checkWebViewIsTransparent->throwable ex>>>"
    @JvmField var VvgWbuFkStx: String = "adFormat"
    @JvmField var WgWtdmoKqlg: String = "android.intent.action.SCREEN_OFF"
    /**
     * Used as a java.util.Formatter pattern, as with String.format, the doubled percent sign
     * prints as one percent sign, leaving a single %s that consumes one argument. Used as plain
     * text, both percent signs stay in the output unchanged.
     */
    @JvmField var WjcNYo: String = "TYPE_SETTINGS length %% 6 != 0: %s"
    @JvmField var XwhkZaE: String = "endpage.multi_img_load"
    @JvmField var YDWSh: String = "event"
    @JvmField var YjBQHBcPRHuwpnP: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var ZPI: String = "WebViewLoadFinished"
    @JvmField var ZisfzImiMQIChq: String = "null cannot be cast to non-null type kotlin.Array<*>"
    @JvmField var ZuZg: String = "all"
    @JvmField var boffLy: String = "click"
    @JvmField var dKxNFijWHAQ: String = "HANDLER_ALREADY_INSTALL_CAMPAIGN"
    @JvmField var esSiPqIzTDL: String = "#ffd200"
    @JvmField var fWZHDS: String = "LY"
    @JvmField var gDALOIJYSmbFmBf: String = "game_id"
    /**
     * The value ends with a space, hyphen and space, so text appended directly after it comes out
     * separated without adding padding of its own.
     */
    @JvmField var hwv: String = "onShouldOverrideUrlLoading  - url - "
    @JvmField var lrYRPq: String = "application/ttml+xml"
    @JvmField var njwVKPreAhe: String = "banner is destroyed"
    @JvmField var okXYe: String = "apiFramework"
    @JvmField var qUjpI: String = "rt"
    @JvmField var ruIPGrjY: String = "url"
    @JvmField var tPBYtEyLiKE: String = "name"
    @JvmField var vCBzAaKs: String = "viewInvisible"
    @JvmField var vQjlP: String = "ENUM_LIST"
    @JvmField var vZpWZQZoh: String = "mcc"
    @JvmField var vmRMsRquGwJVC: String = "htmlResource"
    /**
     * The escaped dollar sign keeps Kotlin from treating MyWebViewClient as a template variable,
     * so the stored text contains a literal dollar sign between the two names.
     */
    @JvmField var yArsVDJawppbp: String = "ShoppableWebView\$MyWebViewClient: load failed, error - "
    @JvmField var ybIvHlMQChU: String = "closed"
}
