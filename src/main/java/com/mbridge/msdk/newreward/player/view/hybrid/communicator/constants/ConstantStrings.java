/*
 * Collects string constants as public static fields: map keys, type and event names, message
 * texts, and fragments for building text. The class has no methods, so callers read each field
 * through the class name and join or format the values themselves. None of the fields is final, so
 * any code can reassign one, and later readers see the new value.
 */
package com.mbridge.msdk.newreward.player.view.hybrid.communicator.constants;

public class ConstantStrings {
    public static String alignmentHorizontalKey = "alignment_horizontal";
    public static String audioFlacMimeType = "audio/flac";
    public static String banner300x50Size = "BANNER_300x50";
    public static String cacheResponseKey = "cacheResponse";
    public static String censusStatsErrorMessage = "Unable to apply census stats";
    public static String closeBrace = "}";
    public static String closeParen = ")";
    public static String colon = ":";
    public static String contentUrlKey = "contentUrl";
    public static String contextKey = "context";
    /**
     * Concatenated between two values, "a" + dataSeparator + "b" yields "a', data=b", with the
     * quote and comma coming from this field.
     */
    public static String dataSeparator = "', data=";
    public static String dpiKey = "dpi";
    public static String durationKey = "duration";
    /**
     * These three fields all hold the empty string but are separate variables, so reassigning one
     * leaves the other two unchanged.
     */
    public static String emptyString = "";
    public static String emptyText = "";
    public static String emptyValue = "";
    public static String encodeUriName = "encodeUri";
    /**
     * Starts with two spaces before the dots, so text it is appended to keeps a gap.
     */
    public static String ellipsis = "  ...";
    public static String entriesSuffix = " entries";
    public static String envKey = "env";
    public static String expandedViewNotAllowedMessage = "Expanded View does not allow expand";
    public static String firebaseAnalyticsDeactivatedName = "firebase_analytics_collection_deactivated";
    public static String galleryStatePrefix = "GalleryState(visibleItemIndex=";
    public static String htmlTemplateUrlKey = "html_template_url";
    public static String htmlType = "HTML";
    public static String inflateErrorMessage = "Exception while inflating <animated-selector>";
    public static String inLineType = "InLine";
    public static String indeterminateKey = "indeterminate";
    /**
     * Ends in ": ", so an identifier appended directly reads as part of the message.
     */
    public static String ironSourceNoAdLoadedMessage = "Unable to show ironSource interstitial - no ad loaded for instance ID: ";
    public static String itKey = "it";
    public static String jsonFormat = "json";
    public static String lightSlateGreyColor = "lightslategrey";
    public static String midpointEventName = "EVENT_NAME_ON_MIDPOINT";
    public static String nameKey = "name";
    public static String networkNameKey = "network_name";
    public static String onRequestSuccessPrefix = "onRequestSuccess ";
    public static String osKey = "os";
    public static String otherType = "other";
    public static String pageWidthKey = "page_width";
    public static String picassoCacheDirName = "picasso-cache";
    /**
     * Expects three integer arguments for the %d slots: String.format(positionLimitFormat, 3, 10,
     * 4) gives "Pos: 3, limit: 10, len: 4", while a non-integer argument throws
     * IllegalFormatConversionException.
     */
    public static String positionLimitFormat = "Pos: %d, limit: %d, len: %d";
    public static String radiusKey = "radius";
    public static String reasonKey = "reason";
    public static String sslDheDssExportCipherSuite = "SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA";
    public static String tlsVersionsKey = "tlsVersions";
    public static String toStringPlaceholder = "toString(...)";
    /**
     * Pairs with closeParen: unknownPrefix + 7 + closeParen gives "Unknown(7)".
     */
    public static String unknownPrefix = "Unknown(";
    public static String urlKey = "url";
    public static String uuidFileName = "uuid.dat";
    public static String widthKey = "width";
    public static String adConfigurationKey = "adConfiguration";
    public static String adIdSizeKey = "ad_id_size";
}
