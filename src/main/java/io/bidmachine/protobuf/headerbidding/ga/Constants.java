/*
 * Groups unrelated string literals as public static fields so other code can share them: lookup
 * keys, event and status names, message fragments, a regular expression, and MIME or codec
 * identifiers.
 */
package io.bidmachine.protobuf.headerbidding.ga;

/**
 * The fields are not final, so they are not compile-time constants. Each read loads the current
 * value at runtime, and an assignment anywhere changes what every reader sees.
 */
public class Constants {
    /**
     * The lazy group stops at the first closing quote, so in URI="a.ts",X="b" it captures a.ts
     * rather than running on to the last quote.
     */
    public static String uriAttributePattern = "URI=\"(.+?)\"";
    public static String deviceInfoKey = "deviceInfo";
    public static String bannerSignalPluginName = "BannerSignalPlugin";
    public static String rootViewKey = "rootView";
    public static String backgroundKey = "background";
    public static String jsonFormat = "json";
    public static String successStatus = "SUCCESS";
    /**
     * The leading comma and space let it be appended directly after another value.
     */
    public static String warningSeparator = ", warning=";
    public static String closedBackgroundAdKey = "tt_ad_closed_background_300_250";
    public static String slideEvent = "SLIDE_EVENT";
    public static String dtsLosslessCodec = "A_DTS/LOSSLESS";
    public static String htmlAdTrackerName = "HtmlAdTracker";
    public static String carrierNameKey = "carrier_name";
    /**
     * emptyText and emptyString are separate fields with equal values, so reassigning one leaves
     * the other unchanged.
     */
    public static String emptyText = "";
    public static String emptyString = "";
    public static String vngBackgroundKey = "vng_background";
    public static String endObjectToken = "END_OBJECT";
    public static String reservedToken = "XE2X";
    public static String templateTypeKey = "templateType";
    public static String roundViewKey = "roundView";
    /**
     * The trailing '=' lets a value be appended directly after it.
     */
    public static String nullKeyEntryMessage = "null key in entry: null=";
    public static String btCallShowFailMessage = " BT Call H5 onShowFail ";
    public static String externalSource = "EXTERNAL";
    public static String advertisingIdInfoMethod = "getAdvertisingIdInfo";
    public static String viewInvisibleKey = "viewInvisible";
    public static String networkRoamingMessage = "getting NetworkRoaming";
    public static String flacMimeType = "audio/flac";
    public static String ridKey = "rid";
    public static String oldItemKey = "oldItem";
    public static String templateEventDropped = "TemplateEventDropped";
    public static String commaSeparator = ", ";
    public static String parsedFontMessage = "Parsed font for ";
    public static String bitmapKey = "bitmap";
    public static String kotlinPairName = "kotlin.Pair";
    public static String checkpointsKey = "checkpoints";
    public static String unexpectedServiceStatus = "Unexpected service status";
    public static String seekEvent = "SEEK";
    public static String monthlySubscriptionId = "monthly_subscription2";
    public static String viewKey = "view";
    public static String outerContextKey = "outerContext";
    public static String invokeMethodError = "Error while invoking method";
    public static String adViewGroupKey = "adViewGroup";
    public static String badRequestMessage = "Server failed to fulfil an apparently valid request";
    public static String closingBraceQuote = "'}";
    /**
     * The leading space lets it follow a concatenated value directly.
     */
    public static String motionEventSkippedMessage = " not found. Did any MotionEvents get skipped?";
    public static String focusElementKey = "focus_element";
    public static String amazonSlotPrefix = "Amazon(slotUuid=";
    public static String cpuInfoKey = "cpu_info";
}
