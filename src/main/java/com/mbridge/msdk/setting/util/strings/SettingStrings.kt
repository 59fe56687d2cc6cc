/*
 * One singleton of named string constants for lookup keys, format patterns, messages, MIME types,
 * intent actions and JVM method signatures. Each is a public mutable static field (@JvmField var),
 * so Java code reads it directly without a getter. Any code can reassign a field, and every later
 * reader then sees the new text.
 */
package com.mbridge.msdk.setting.util.strings

object SettingStrings {
    @JvmField var vttFormat = "vttc"
    @JvmField var ironSourceNetworkName = "IronSourceNetwork"
    @JvmField var mpFormat = ".mp4"
    @JvmField var code9001 = "9001"
    @JvmField var sessionRepositoryName = "sessionRepository"
    /**
     * Ends with ": " so the value can be appended right after it.
     */
    @JvmField var invalidStartCodeMessage = "Invalid start code: "
    @JvmField var layoutParamsOrderPrefix = "LayoutParams{mOrder="
    @JvmField var houseName = "House"
    @JvmField var campaignRedirectKey = "campaign_redirect"
    @JvmField var locationName = "Location"
    @JvmField var closeDelayKey = "close_delay"
    @JvmField var regex = "regex"
    @JvmField var readSessionErrorPrefix = "Error: failed to read session "
    @JvmField var locationEnabledKey = "location_enabled"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    /**
     * The three %d slots take position, limit and length in that order. For example, formatting
     * with 2, 10 and 4 gives "Pos: 2, limit: 10, len: 4".
     */
    @JvmField var positionFormat = "Pos: %d, limit: %d, len: %d"
    @JvmField var notInitializedName = "NotInitialized"
    @JvmField var appLovinSettingsName = "AppLovinSdkSettings"
    @JvmField var sinceProcessorForSuffix = " since processor for "
    @JvmField var videoMimeType3gpp = "video/3gpp"
    @JvmField var networkDataSeparator = ", networkData="
    @JvmField var inputMergerCastMessage = "null cannot be cast to non-null type androidx.work.InputMerger"
    @JvmField var contextKey = "context"
    @JvmField var instantiateErrorMessage = "Could not instantiate an object of type "
    /**
     * Written in JVM method-descriptor form: a name, an empty argument list and a Set return type.
     */
    @JvmField var getPropertyNamesSignature = "getPropertyNamesLazy()Ljava/util/Set;"
    @JvmField var screenOffAction = "android.intent.action.SCREEN_OFF"
    @JvmField var appOpenAdType = "APPOPENAD"
    @JvmField var keepaliveFailedMessage = "Keepalive failed. The connection is likely gone"
    @JvmField var timedOutImmediatelyMessage = "Timed out immediately"
    @JvmField var environment = "env"
    @JvmField var insertPrefix = "insert: "
    @JvmField var armeabiAbi = "armeabi"
    @JvmField var adaptiveBannerType = "adaptive_banner"
    @JvmField var resultKey = "result"
    @JvmField var shutdownMessage = "App is shutting down, terminating the fixed thread pool"
    @JvmField var visibilityActionsKey = "visibility_actions"
    /**
     * Holds the same text as contextKey but is a separate field, so reassigning one does not
     * change the other.
     */
    @JvmField var contextKeySecond = "context"
    @JvmField var viewKey = "view"
    @JvmField var passThroughMessage = "passThrough should imply winningSubstream != null"
    @JvmField var appodealIdfaKey = "appodeal_idfa"
    @JvmField var titleKey = "title"
}
