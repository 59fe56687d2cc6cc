/*
 * Gathers unrelated string literals as public static fields, in no particular order. They include
 * UI labels, map and JSON keys, error message prefixes, a MIME type, a charset name, a time-zone
 * id, a locale tag, a color and an SQL statement. None of the fields is final, so any code can
 * reassign one at run time, and every later reader then sees the new value.
 */
package ads.constants;

public class StringConstants {
    public static String openLabel = "Open";
    public static String adChoiceSizeHeightKey = "adchoice_size_height";
    public static String nativeVideoWidthKey = "native_video_width";
    public static String demandAdKey = "demandAd";
    /**
     * Prefix message that expects the offending number to be appended after the colon and space.
     */
    public static String negativeDurationMessage = "Given a negative duration: ";
    public static String httpsScheme = "https";
    public static String gpsCountryKey = "gps_country";
    public static String unexpectedAudioEncodingMessage = "Unexpected audio encoding: ";
    public static String auctionFailedCode = "AUCTION_FAILED";
    /**
     * An IANA time-zone id in the form TimeZone.getTimeZone accepts.
     */
    public static String noronhaTimeZone = "America/Noronha";
    public static String baseContextKey = "baseContext";
    public static String cdataTag = "Cdata";
    public static String tso2Code = "TSO2";
    /**
     * Message text for a range whose end index comes before its start.
     */
    public static String toIndexBeforeFromMessage = "toIndex < fromIndex";
    /**
     * Separator in a toString-style layout: a comma, the field name, then an equals sign before
     * the value.
     */
    public static String deflatedRequestParamsSeparator = ", deflatedRequestParams=";
    public static String instanceKey = "instance";
    public static String userReportKey = "user_report";
    public static String adSessionContextNullMessage = "AdSessionContext is null";
    /**
     * Closes a quoted value with a single quote before starting the next field, so the preceding
     * value is expected to have opened with one.
     */
    public static String clientClidsSeparator = "', clientClids=";
    public static String getSharedDataTimestampsMethod = "getSharedDataTimestamps";
    public static String applicationContextExpression = "context.applicationContext";
    public static String frameSizeErrorMessage = "FRAME_SIZE_ERROR ack frame should be empty!";
    /**
     * Format string with one %s placeholder, filled by String.format before the message text.
     */
    public static String shouldApplyFormat = "%s: shouldApplyByPlus - running version is lower than the filter's version. applying filter ";
    public static String operateViewsName = "OperateViews";
    public static String lruBitmapPoolName = "LruBitmapPool";
    /**
     * Holds the same empty text as blankValue, but the two are separate fields and can diverge if
     * either is reassigned.
     */
    public static String emptyStringValue = "";
    public static String appName = "App";
    public static String zhMinNanLocale = "zh-min-nan";
    public static String trackerFireFailedMessage = "Failed to fire tracker since web view could not be created";
    public static String blankValue = "";
    public static String audio3gppMimeType = "audio/3gpp";
    public static String reportTypeKey = "reportType";
    public static String initializationErrorMessage = "Error while initialization";
    public static String modelItemsSimpleDelegateName = "$this_modelItemsSimpleDelegate";
    public static String activityKey = "activity";
    public static String expandedState = "Expanded";
    public static String afteu014Code = "AFTEU014";
    public static String toAttachKey = "toAttach";
    /**
     * Charset name accepted by String.getBytes and OutputStreamWriter.
     */
    public static String utf8Charset = "UTF-8";
    public static String newBuilderCall = "newBuilder()";
    public static String gifExtension = ".gif";
    public static String failResourceCountKey = "failResourceCount";
    public static String invalidImportRuleMessage = "Invalid @import rule: expected string or url()";
    public static String adErrorPrefix = "Ad Error: ";
    /**
     * Eight hex digits in Android's #AARRGGBB form, so the leading alpha pair of 00 makes the
     * color fully transparent.
     */
    public static String transparentColorHex = "#00000000";
    public static String ebmlLacingErrorMessage = "EBML lacing sample size out of range.";
    public static String firebaseInstallationIdPrefix = "FirebaseInstallationId(fid=";
    public static String showRewardedVideoErrorMessage = "showRewardedVideo error: can't show ad while an ad is already showing";
    public static String adUnitParamsKey = "adUnitParams";
    /**
     * Sets schedule_requested_at to -1 on every workspec row whose state is not 2, 3 or 5, and
     * leaves those three states untouched.
     */
    public static String updateWorkspecQuery = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";

}
