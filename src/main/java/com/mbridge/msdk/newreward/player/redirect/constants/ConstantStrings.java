/*
 * Holds named string constants for other SDK classes to read. The fields are public static but not
 * final, so any code can reassign one at runtime, and every later reader then sees the new value.
 */
package com.mbridge.msdk.newreward.player.redirect.constants;

public class ConstantStrings {
    public static String alwaysPromptForAccount = "alwaysPromptForAccount";
    public static String adBreakPlaybackController = "adBreakPlaybackController";
    public static String outerThisKey = "this$0";
    public static String counterReportValue = "CounterReport.Value";
    public static String audioRawMimeType = "audio/raw";
    public static String model = "model";
    public static String getOverriddenDescriptors = "getOverriddenDescriptors";
    public static String placementTagDisplayNative = "PLACEMENT_TAG_DISPLAY_NATIVE";
    public static String getContextCall = "getContext(...)";
    public static String rtng = "rtng";
    public static String emptyString = "";
    /**
     * Message prefixes such as this one end in a space, a colon and space, or a separator, so
     * callers can append the value directly after them.
     */
    public static String awaitingPrefix = "Awaiting ";
    public static String simulator = "simulator";
    public static String badCueSettingMessage = "Skipping bad cue setting: ";
    public static String blank = "";
    public static String dot = ".";
    public static String versionNameError = "ToolUtils getVersionName throws exception :";
    public static String listCacheFilesError = "Failed to list cache directory files: ";
    public static String unknownTypePrefix = "Unknown type ";
    public static String omsdkScriptUrl =
            "unity-ads-cache://unity.ads.asset/ad-viewer/omsdk-v1.js";
    public static String deviceFamily = "device_family";
    public static String eTag = "e_tag";
    public static String invalidG2CharMessage = "Invalid G2 character: ";
    public static String window = "window";
    public static String nativeAdViewAdapterKey = "nativeAdViewAdapter";
    public static String adResponse = "adResponse";
    /**
     * Ends with a space after the colon, so script text appended to it stays separated from the
     * scheme.
     */
    public static String javascriptPrefix = "javascript: ";
    public static String thisPlaceholder = "<this>";
    public static String seaGreen = "seagreen";
    public static String unknownValue = "Unknown";
    /**
     * Same text as thisPlaceholder but a separate field, so reassigning one does not change the
     * other.
     */
    public static String thisPlaceholderAlt = "<this>";
    public static String start = "start";
    public static String varValue = "VAR";
    /**
     * postIdSeparator and deviceIdSeparator begin with ", ", so they extend a description that
     * already holds a leading field.
     */
    public static String postIdSeparator = ", postId=";
    public static String env = "env";
    public static String nullValue = "NULL";
    public static String protoClassNotFoundMessage =
            "Unable to find proto buffer class: ";
    public static String deviceIdSeparator = ", deviceId=";
    public static String state = "state";
    public static String rawCcMimeType = "application/x-rawcc";
    public static String vp9MimeType = "video/x-vnd.on2.vp9";
    public static String mraid = "Mraid";
    public static String byteType = "BYTE";
    public static String borderRadiusBottomRight = "borderRadiusBottomRight";
    /**
     * IF EXISTS lets this statement run on a database without the ad_video_info table without
     * raising an error.
     */
    public static String dropAdVideoInfoSql = "DROP TABLE IF EXISTS 'ad_video_info';";
    public static String remoteVersionMessage = "Selected remote version of ";
    public static String bannerType = "BANNER";
    public static String fetchFromJavascriptMessage = "Recorded fetch from JavaScript";
    public static String lastVastSkipped = "LAST_VAST_SKIPED";
}
