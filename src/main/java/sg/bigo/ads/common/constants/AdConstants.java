/*
 * Holds string literals shared as JSON keys, log messages, URL prefixes, MIME types and tag names.
 * Every field is public static but not final. Any code can reassign them at run time, and readers
 * get whatever value was last written rather than an inlined constant.
 */
package sg.bigo.ads.common.constants;

public class AdConstants {
    public static String classNamesErrorPrefix = "Failed to populate classNames: ";
    public static String clickPlaySourceKey = "click_play_source";
    public static String adType = "AD";
    /**
     * Ends in "0x", so hexadecimal digits can be appended directly.
     */
    public static String typeHexSeparator = " type #0x";
    public static String reportAdUrlPrefix = "fybermarketplace://reportAd?";
    public static String vastTagPrefix = "VastTag(vastVersion=";
    public static String destructiveValue = "destructive";
    public static String appLogUrlKey = "app_log_url";
    public static String decryptSuccessCountKey = "decrypt_success_count";
    public static String badvKey = "Badv";
    /**
     * Matches a self-closing html tag with optional attributes, such as "<html/>" or "<html
     * lang=x/>". Group 2 captures the attributes with their leading space, and the lazy [^>]*?
     * stops at the first "/>".
     */
    public static String htmlTagRegex = "<(html)( [^>]*?)?/>";
    public static String graphqlKey = "graphql";
    public static String audioChannelConfigurationTag = "AudioChannelConfiguration";
    public static String shuttingDownSuffix = " is shutting down";
    public static String vungleBannerImplName = "VungleBannerImpl";
    public static String urlKey = "url";
    public static String undesiredFlagsMessage = "Undesired flags matched - current: ";
    public static String activityKey = "activity";
    /**
     * The doubled backslash in source becomes one backslash at run time, giving {\an1}.
     */
    public static String subtitlePositionTag = "{\\an1}";
    public static String adUnitPrefix = "AdUnit(name=";
    public static String moveToCreatedMessage = "moveto CREATED: ";
    /**
     * Begins with a closing quote to pair with an opening quote placed before a name.
     */
    public static String doesNotExistSuffix = "' doesn't exists";
    /**
     * Includes the opening quote of the value, so a value and a closing quote can be appended to
     * complete the pair.
     */
    public static String profileIdJsonPrefix = "\"profile_id\":\"";
    /**
     * The leading ")" closes a parenthesised part that precedes it in the user agent string.
     */
    public static String exoPlayerUserAgentSuffix = ") ExoPlayerLib/2.15.1";
    public static String adapterModelKey = "adapter_model";
    public static String cdmaValue = "CDMA";
    public static String dynamicRenderTemplateKey = "dynamic_render_template";
    public static String eac3JocMimeType = "audio/eac3-joc";
    public static String wbValue = "WB";
    public static String idKey = "id";
    public static String ttValue = "tt";
    public static String emptyString = "";
    public static String preferencesSuffix = "_preferences";
    public static String coreXmlDeserializersClassName = "com.fasterxml.jackson.databind.ext.CoreXMLDeserializers";
    public static String uabtaValue = "uabta";
    public static String hermeticFileOverridesName = "HermeticFileOverrides";
    public static String deviceKey = "device";
    public static String unitIdKey = "unit_id";
    public static String displayTimerKey = "displayTimer";
    public static String blankString = "";
    public static String networkUnavailableError = "NETWORK_UNAVAILABLE_ERROR";
    public static String colonSeparator = ":";
    public static String closeParen = ")";
    public static String noActivityMessage = "Attempting to show ad without a valid activity.";
    public static String runnableSuffix = "$runnable";
    public static String geckoDebugTag = "gecko-debug-tag";
    public static String rightValue = "right";
    public static String unknownMimeType = "text/x-unknown";
    public static String msgKey = "msg";
}
