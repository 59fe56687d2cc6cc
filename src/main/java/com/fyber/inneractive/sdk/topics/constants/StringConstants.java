/*
 * Holds shared string values as public static fields: map or JSON keys, event names, log and error
 * text, a MIME type, a protocol name, a class name and a regex. The fields are static but not
 * final, so they are not compile-time constants. Each read fetches the current value, and an
 * assignment anywhere changes it for every reader.
 */
package com.fyber.inneractive.sdk.topics.constants;

public class StringConstants {

    public static String idKey = "id";
    /**
     * Ends with a space so the appended subject reads on directly; illegalIndexPrefix and
     * handleInterActivePrefix follow the same pattern.
     */
    public static String trustedCertErrorPrefix = "Failed to find a trusted cert that signed ";
    public static String valueKey = "value";
    public static String adImpressionEvent = "AD_IMPRESSION";
    public static String errorKey = "error";
    public static String scrollEvent = "SCROLL_EVENT";
    /**
     * emptyStringOne, emptyStringTwo and emptyStringThree start equal but are separate fields, so
     * reassigning one leaves the others unchanged.
     */
    public static String emptyStringOne = "";
    public static String audioRawMimeType = "audio/raw";
    public static String typeKey = "type";
    public static String adLeftApplicationEvent = "adLeftApplication";
    public static String addedSuffix = " added.";
    public static String emptyStringTwo = "";
    public static String readyRateKey = "ready_rate";
    public static String handleInterActivePrefix = "handleInterActive ";
    public static String resolutionKey = "resolution";
    public static String sslv3Protocol = "SSLv3";
    public static String emptyStringThree = "";
    public static String guideTypeKey = "guide_type";
    public static String webViewUnavailableError = "errorCode: 3507 errorMessage: data load failed, errorMsg is WebView is not available";
    public static String infoKey = "info";
    public static String nativeAdMissingAttributesMessage = "Native Ad json has not required attributes";
    /**
     * A fully qualified class name in the form Class.forName accepts, not a reference to the class
     * itself.
     */
    public static String longAdderClassName = "java.util.concurrent.atomic.LongAdder";
    public static String isinKey = "isin";
    public static String illegalIndexPrefix = "Illegal index ";
    public static String filesKey = "files";
    public static String classSimpleNameKey = "classSimpleName";
    public static String handleCallbackMethod = "handleCallback";
    public static String bottomCenterPosition = "bottom-center";
    public static String targetOsVersionKey = "target_os_version";
    public static String encodedValuesKey = "encodedValues";
    public static String instanceIdKey = "instanceId";
    public static String contextKey = "context";
    /**
     * Group 1 captures "body" and optional group 2 the attribute text with its leading space; for
     * "<body/>" group 2 is null.
     */
    public static String selfClosingBodyPattern = "<(body)( [^>]*?)?/>";
    public static String expiredNativeAdMessage = "Attempting to display an expired native ad. Check if an ad is expired before displaying using `MaxAd.getNativeAd().isExpired()`";
    public static String placementNameKey = "placementName";
    public static String ratingStarKey = "tt_ugen_rating_star";
    public static String preHandleLoadEvent = "PRE_HANDLE_LOAD";
    /**
     * Ends with ": " so a count appends directly, giving text ending "count: 5".
     */
    public static String sessionTimestampLimitMessage = "MyTrackerRepository: maximum count of session timestamps is exceeded, remove oldest timestamps, count: ";
    /**
     * Starts with "; " so it can be appended straight onto a cookie attribute string.
     */
    public static String httpOnlySuffix = "; httponly";
    public static String predicatesPrefix = "Predicates.";
    public static String widthKey = "width";

}
