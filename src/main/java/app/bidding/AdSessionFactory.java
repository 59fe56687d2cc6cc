/*
 * Builds the parts of an ad measurement session from a creative type: a context object, an
 * impression configuration, the list of verification resources and the media-events handle. HTML
 * creatives take a lighter path throughout. Their context carries only the partner and custom
 * reference data, their impression owner is NONE, and they get no media events. Native contexts
 * are built from the partner, a base script and the resources that collectVerificationResources
 * merges. An IllegalArgumentException from the builders is logged and turned into a null return,
 * so callers must handle null.
 */
package app.bidding;

import app.feed.ApiClient;
import util.CollectionUtils2;
import util.Collections2;
import io.sentry.d1_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class AdSessionFactory {
    /**
     * For HTML the script, both verification lists and the include flag are ignored; for every
     * other type customReferenceData is ignored. Resources are collected before the partner and
     * script checks run, so a bad verification is logged even when the context ends up null.
     */
    public static ApiClient buildAdSessionContext(Partner omidPartner, String omsdkBaseJs, List verificationResources, boolean includeOmsdkJsScript, List verifications, CreativeType creativeType, CustomReferenceData customReferenceData) {
        if (creativeType == CreativeType.HTML) {
            try {
                AppUtils.requireNonNull(omidPartner, "Partner is null");
                return new ApiClient(omidPartner, customReferenceData, null, null, ContextType.HTML);
            } catch (IllegalArgumentException e) {
                Logger2.error("buildHtmlContext error", e);
                return null;
            }
        }
        try {
            ArrayList collectVerificationResources = collectVerificationResources(verificationResources, verifications, includeOmsdkJsScript);
            AppUtils.requireNonNull(omidPartner, "Partner is null");
            AppUtils.requireNonNull(omsdkBaseJs, "OM SDK JS script content is null");
            return new ApiClient(omidPartner, null, omsdkBaseJs, collectVerificationResources, ContextType.NATIVE);
        } catch (IllegalArgumentException e) {
            Logger2.error("buildNativeContext error", e);
            return null;
        }
    }

    /**
     * Maps the creative type to an impression type and an owner in two separate switches: AUDIO
     * gives AUDIO with a NATIVE owner, and HTML gives HTML_DISPLAY with a NONE owner. Only
     * IllegalArgumentException is caught, so the default branch's NoWhenBranchMatchedException
     * escapes, and a null creativeType fails in the switch itself.
     */
    public static d1_2 buildVideoConfig(CreativeType creativeType) {
        try {
            ImpressionType impressionType;
            switch (creativeType) {
                case UNKNOWN:
                    impressionType = ImpressionType.NATIVE_DISPLAY;
                    break;
                case VIDEO:
                    impressionType = ImpressionType.VIDEO;
                    break;
                case AUDIO:
                    impressionType = ImpressionType.AUDIO;
                    break;
                case NATIVE:
                    impressionType = ImpressionType.NATIVE_DISPLAY;
                    break;
                case HTML:
                    impressionType = ImpressionType.HTML_DISPLAY;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // HTML creatives report impressions themselves, so they have no native owner
            Owner owner;
            switch (creativeType) {
                case UNKNOWN:
                    owner = Owner.NATIVE;
                    break;
                case VIDEO:
                    owner = Owner.NATIVE;
                    break;
                case AUDIO:
                    owner = Owner.NATIVE;
                    break;
                case NATIVE:
                    owner = Owner.NATIVE;
                    break;
                case HTML:
                    owner = Owner.NONE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT) {
                throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
            }
            return new d1_2(impressionType, owner, false, 27);
        } catch (IllegalArgumentException e) {
            Logger2.error("buildAdSessionVideoConfig error", e);
            return null;
        }
    }

    /**
     * Returns a new list holding the resources built from verifications (only when
     * includeVerifications is true), followed by every entry of verificationResources.
     * verificationResources must be non-null because addAll is called on it unconditionally.
     */
    public static ArrayList collectVerificationResources(List verificationResources, List verifications, boolean includeVerifications) {
        Collection resources;
        ArrayList result = new ArrayList();
        if (includeVerifications) {
            try {
                resources = new ArrayList(CollectionUtils2.sizeOrDefault(verifications, 10));
                Iterator it = verifications.iterator();
                while (it.hasNext()) {
                    VerificationModel verificationModel = (VerificationModel) it.next();
                    URL url = null;
                    try {
                        url = new URL(verificationModel.url);
                    } catch (Exception e) {
                        Logger2.error("buildVerificationResources invalid url", e);
                    }
                    URL resourceUrl = url;
                    String vendorKey = verificationModel.vendor;
                    String verificationParameters = verificationModel.params;
                    // Each model needs a non-empty vendor, a parsed URL and non-empty parameters.
                    // For example, if three models are given and the second has a bad URL, none of
                    // the three is kept and only verificationResources is returned.
                    AppUtils.requireNotEmpty(vendorKey, "VendorKey is null or empty");
                    AppUtils.requireNonNull(resourceUrl, "ResourceURL is null");
                    AppUtils.requireNotEmpty(verificationParameters, "VerificationParameters is null or empty");
                    resources.add(new VerificationResource(vendorKey, resourceUrl, verificationParameters));
                }
            } catch (Exception e) {
                // a single invalid verification drops the whole set
                Logger2.error("buildVerificationResources error", e);
                resources = Collections2.EMPTY_LIST;
            }
            result.addAll(resources);
        }
        result.addAll(verificationResources);
        return result;
    }

    /**
     * Returns null for HTML. Otherwise the session must be natively owned, not yet started and not
     * finished, and it may get only one MediaEvents; that object is stored on its internals, so a
     * second call throws.
     */
    public static MediaEvents createMediaEvents(CreativeType creativeType, AdSession adSession) {
        if (creativeType == CreativeType.HTML) {
            return null;
        }
        if (Owner.NATIVE != (Owner) adSession.context.owner) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (adSession.started) {
            throw new IllegalStateException("AdSession is started");
        }
        AppUtils.requireNotFinished(adSession);
        AdSessionInternals adSessionInternals = adSession.internals;
        if (adSessionInternals.mediaEvents != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        MediaEvents mediaEvents = new MediaEvents(adSession);
        adSessionInternals.mediaEvents = mediaEvents;
        return mediaEvents;
    }
}
