/*
 * Holds string literals shared across the program: map keys, event and tag names, message
 * fragments, a class-name prefix, an intent action and a SQL query. The fields are public static
 * but not final, so they are not compile-time constants and any code can reassign them; readers
 * get whatever value was last stored.
 */
package com.bytedance.sdk.component.NjR.Sg.constants;

/**
 * 字符串常量类
 */
public class StringConstants {
    /**
     * Fragments such as this and the next only read correctly once joined with surrounding message
     * text.
     */
    public static String singleQuoteParen = "')";
    public static String parseErrorExpecting = "': was expecting ";
    public static String segmentListTag = "SegmentList";
    public static String activityWindowKey = "activity.window";
    public static String campaignKey = "campaign";
    public static String dotSeparator = ".";
    public static String reportParametersProviderKey = "reportParametersProvider";
    public static String workSpecId = "workSpecId";
    /**
     * Ends with a slash so a file or entry name can be appended directly to form a path.
     */
    public static String trackInfoPath = "apminsight/TrackInfo/";
    public static String eventTag = "e";
    public static String purchaseDetailJsonExpr = "purchaseDetail.originalJson.toString()";
    /**
     * The standard Android broadcast action sent when battery state changes.
     */
    public static String batteryChangedAction = "android.intent.action.BATTERY_CHANGED";
    public static String localeKey = "locale";
    public static String definedByJsKey = "definedByJavaScript";
    public static String questionMark = "?";
    public static String customRuleValuesMethod = "getCustomRuleValues()";

    public static String adInfoVariable = "$adInfo";
    public static String emptyString = "";
    public static String downloadVideoStartEvent = "download_video_start";
    public static String santoniKey = "santoni";
    public static String yandexName = "Yandex";
    public static String setIvRewardEnableError = "setIVRewardEnable to SP was ERROR";
    /**
     * Ends with an open parenthesis, so it is a prefix that callers complete.
     */
    public static String debugWaterfallAdapterPrefix = "DebugPanelAdUnitWaterfallMediation(adapter=";

    public static String preloadingValidatorName = "preloadingAvailabilityValidator";
    public static String mediationKey = "Mediation";
    public static String cellularUnknownType = "Cellular_Unknown";

    public static String bhTag = "BH";
    public static String reetoaTag = "reetoa";
    public static String getBytesExpression = "this as java.lang.String).getBytes(charset)";
    public static String intervalDurationKey = "interval_duration";
    public static String getUrlValueMethod = "getUrlValue";
    public static String filePathSeparator = ", filePath=";

    /**
     * Yields one row telling whether any workspec row has a state outside the listed values.
     */
    public static String activeWorkSpecQuery = "SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1";
    public static String candidateReceiverName = "CandidateReceiver";
    /**
     * Begins with a closing quote and period, so it follows a quoted name in a longer message.
     */
    public static String sdkVersionCheckMessage = "'. Please check if you have a supported version of that SDK integrated into your project.";
    public static String privacyAdReportDialogName = "TTPrivacyAdReportDialog";
    public static String adKey = "ad";
    public static String adChoicesDismissError = "AdChoicesOptionMenu: can't dismiss not existing or garbage-collected view";

    public static String jwtAudienceClaim = "JWT_AUDIENCE";
    public static String billingDialogCallbackAction = "com.android.vending.billing.IInAppBillingGetAlternativeBillingOnlyDialogIntentCallback";
    public static String valueCasePrefix = "valueCase_";

    public static String itKey = "it";
    public static String timestampKey = "timestamp";
    public static String onResizeEvent = "onResize";

    public static String startOffsetKey = "startOffset";
}
