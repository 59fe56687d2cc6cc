/*
 * Shared string values used as keys, messages, prefixes and suffixes elsewhere in the program.
 * Every field is public static but not final, so an assignment anywhere changes the value every
 * later reader sees.
 */
package app.strings;

public class StringConstants {
    public static String CONFIG_CHECK_IN_TTL_FEATURE_KEY = "config_check_in_ttl_feature_v2";
    public static String WINDOW_KEY = "window";
    public static String REPORT_URLS_KEY = "reportUrls";
    /**
     * A string, not a number; compare it with equals, not as an int.
     */
    public static String ONE = "1";
    public static String TO_STRING_CALL = "value.toString()";
    public static String FQ_NAME_KEY = "fqName";
    public static String V_KEY = "v";
    /**
     * Same text as the synthetic outer-reference field this$0 declared in the continuation classes
     * of this program.
     */
    public static String THIS_OUTER_FIELD = "this$0";
    /**
     * Holds a newline followed by spaces, so any text matched against it has to carry the same
     * whitespace.
     */
    public static String STACK_CLASS_NAME_PATH = "stackTrace[depth]\n              .className";
    public static String TLS_ECDH_RSA_AES128_CBC_SHA256 = "TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256";
    public static String ZZE_KEY = "zze";
    public static String V4_STYLES_UNSUPPORTED_MESSAGE = "[V4 Styles] are not supported";
    public static String IT_KEY = "it";
    public static String ICY_HEADERS_KEY = "IcyHeaders";
    /**
     * The leading comma and the spaces on both sides let it sit directly between two concatenated
     * parts with no added separator.
     */
    public static String AD_INFO_SEPARATOR = ", adInfo = ";
    public static String INTERACTION_LANDING_PAGE_KEY = "interaction_landingpage";
    public static String FALLBACK_ON_NO_AD_KEY = "fallbackOnNoAd";
    /**
     * Ends in a space, so the name that follows is appended straight after it.
     */
    public static String FAILED_TO_LOAD_PREFIX = "Failed to load ";
    public static String NAME_FILTER_KEY = "nameFilter";
    public static String NATIVE_AD_VIEW_KEY = "nativeAdView";
    /**
     * Ends in a space, so a value can be appended directly.
     */
    public static String CONTENT_ENCODING_ORDER_PREFIX = "ContentEncodingOrder ";
    public static String PREVIEW_IMAGE_START_KEY = "PreviewImageStart";
    public static String JSON_KEY = "json";
    public static String TTML_MIME_TYPE = "application/ttml+xml";
    public static String URL_KEY = "url";
    public static String ACTIONS_KEY = "actions";
    public static String NULL_ENQUEUE_MESSAGE = "null cannot be enqueued";
    /**
     * Starts with an underscore, so it is appended straight after a base key.
     */
    public static String OU_SUFFIX = "_ou";
    public static String INMOBI_AD_VIEW_KEY = "InMobiAdView";
    /**
     * The value is spelled differently from the constant name; keys are compared as exact strings,
     * so the value has to stay as it is.
     */
    public static String EMBEDDED_AD_KEY = "embeded_ad";
    public static String LOW_MEMORY_KEY = "LOW_MEMORY";
    public static String ENV_KEY = "env";
    public static String AUCTION_ID_KEY = "auctionId";
    public static String VIEW_GONE_KEY = "viewGone";
    public static String HANDLE_SESSION_CHANGE_METHOD = "handleSessionChange";
    public static String PID_KEY = "pid";
    public static String ZH_NAN_LOCALE = "zh-nan";
    public static String EMPTY = "";
    public static String CONTAINER_KEY = "__container";
    public static String WRITE_DATE_KEYS_AS_TIMESTAMPS_FLAG = "WRITE_DATE_KEYS_AS_TIMESTAMPS";
    public static String ITEMS_KEY = "items";
    public static String SCENES_KEY = "scenes";
    public static String MOFFER_ENERGIZE_KEY = "MOfferEnergize";
    public static String NPTH_CATCH_KEY = "NPTH_CATCH";
    public static String MB_SPLASH_POP_VIEW_KEY = "MBSplashPopView";
    public static String MARK_KEY = "mark";
    public static String JSON_ERROR_MESSAGE = "Error creating JSON";
}
