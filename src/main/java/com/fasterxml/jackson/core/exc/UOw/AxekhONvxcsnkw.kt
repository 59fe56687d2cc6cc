/*
 * Gathers string values into one object as public, mutable static fields through @JvmField var,
 * with no methods and no behaviour beyond holding them. Values come from literals at class
 * initialization, and any caller may overwrite them afterwards. Since the object has one instance,
 * that write replaces the value for all later readers. Names are kept in ASCII order, which
 * affects nothing at runtime.
 */
package com.fasterxml.jackson.core.exc.UOw

object AxekhONvxcsnkw {

    @JvmField var BcMVhoSFIpErRtA: String = "co64"
    @JvmField var BrsOOFHNoTjYQX: String = "V20"
    @JvmField var CXldupRARUpLcBE: String = "context"
    /**
     * The leading space is part of the stored value, so a caller joining text in front of it needs
     * no separator of its own.
     */
    @JvmField var IeXZGt: String = " is not a valid map index"
    @JvmField var JCOSVJzzv: String = "null cannot be cast to non-null type com.yandex.div.evaluable.types.DateTime"
    @JvmField var JGiW: String = "this\$0"
    @JvmField var JvTYhATOpNENUTz: String = "requestParameterManager"
    @JvmField var KofOgsDzHXqRENN: String = "adCompleteListener"
    @JvmField var LQpPjsrHEEkB: String = "Parcelizer"
    @JvmField var MwrOIpvoihTGTrI: String = "goldenrod"
    @JvmField var NbdVWvO: String = ""
    @JvmField var OHFMDSUnNl: String = "createSource(...)"
    @JvmField var ObeouJlzisdt: String = "json"
    @JvmField var OvubUsoE: String = "array element is null"
    @JvmField var QiNp: String = " url:"
    @JvmField var TzDdtN: String = "state"
    @JvmField var VnBgCRlXogc: String = "putBoolean"
    /**
     * Wlzza and aZL hold equal values but are separate fields, so reassigning one leaves the other
     * unchanged.
     */
    @JvmField var Wlzza: String = "="
    @JvmField var XHqimKIPHeQTJL: String = "appExitInfo"
    @JvmField var YCsjtztahnqyr: String = "adUnitId - "
    @JvmField var YwMqnzqJ: String = "straight_agg_showtime"
    @JvmField var YwRqvHg: String = ") too small.  Resizing to "
    @JvmField var ZbdizL: String = "span"
    @JvmField var aZL: String = "="
    @JvmField var bCBK: String = "Ignoring attribution since out of collecting interval"
    @JvmField var bMXQWL: String = "measurement.currency.escape_underscore_fix"
    /**
     * The backslash escapes the dollar sign, so the value holds a literal dollar sign followed by
     * genericParams instead of interpolating a variable of that name.
     */
    @JvmField var cBXrzzTGrM: String = "\$genericParams"
    @JvmField var cuxX: String = "videoAd"
    @JvmField var dMYJkfNTkxdm: String = "<this>"
    @JvmField var daUvyneKeF: String = "dtsh"
    @JvmField var eJmNl: String = "value"
    @JvmField var eKhFyF: String = "pangle_m"
    @JvmField var eQwTGj: String = "Passed clids ("
    @JvmField var fBuEqYnQzlvjP: String = "npth_log.db"
    @JvmField var gGQE: String = "key"
    @JvmField var hfZUviBtKfCjVlK: String = "appodeal"
    @JvmField var jTpCVaFaZzm: String = "nobr"
    @JvmField var jbbDPRjDUNZaO: String = "getInstance"
    @JvmField var oOeQlj: String = "sessionRepository"
    @JvmField var oRik: String = "MQ"
    @JvmField var pdagksqh: String = "activity"
    /**
     * When used with String.format, the two %s placeholders are filled in order by two arguments.
     * The backslashes only escape the inner double quotes, which remain part of the stored text,
     * as do the braces.
     */
    @JvmField var qUlMcH: String = "URL \"%s\" does not contain \"{%s}\"."
    @JvmField var tawiYeqRHoMvdiP: String = "measurement.integration.disable_firebase_instance_id"
    @JvmField var tgydINZYHvvrV: String = "navy"
    @JvmField var txhosB: String = "m_request_start"
    @JvmField var uodIBfyz: String = "adPlayerVolumeConfigurator"
    @JvmField var urkWgxlIVgMnc: String = "\n"
    @JvmField var vRLtPLG: String = "command_manager"
    @JvmField var zIkS: String = "env"
    @JvmField var zNigNrt: String = "false"
}
