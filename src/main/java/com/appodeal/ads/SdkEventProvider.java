/*
 * Builds one analytics record on demand: the variant fixed at construction picks which record
 * invoke creates, and the ad type is read from source only when invoke runs. Most variants yield
 * an SdkInternalEvent.SdkRender carrying a Result; variants 11 to 13 yield an AdBreadcrumb with a
 * text message instead. Several variants give the same output (2 and 3 both give DISABLED; 11 and
 * 12 both give "Waterfall start").
 */
package com.appodeal.ads;

import com.appodeal.ads.analytics.breadcrumbs.AdBreadcrumb;
import com.appodeal.ads.analytics.models.SdkInternalEvent;

import kotlin.jvm.functions.Function0;

public final class SdkEventProvider implements Function0 {
    /**
     * Chooses the branch in invoke; it is final, so one instance always produces the same kind of
     * record.
     */
    public final int variant;
    /**
     * Only its adType is used, and it is read on each call, so a change to source.adType after
     * construction shows up in later records.
     */
    public final AdEventSource source;

    public SdkEventProvider(AdEventSource source, int i) {
        this.variant = i;
        this.source = source;
    }

    /**
     * Each call allocates a new record; the return type is Object because breadcrumb and render
     * variants share this one method.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.ACTIVITY_ERROR);
            case 1:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_INITIALIZED);
            case 2:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.DISABLED);
            case 3:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.DISABLED);
            case 4:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.CONNECTION_ERROR);
            case 5:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.ACTIVITY_ERROR);
            case 6:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.SHOWING_IN_PROGRESS);
            case 7:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.AD_REQUEST_ERROR);
            case 8:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.PLACEMENT_ERROR);
            case 9:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.SHOW);
            case 10:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_READY_ERROR);
            // Variants 11, 12 and 13 are the only ones that return an AdBreadcrumb, so callers
            // cannot assume every result is a render event.
            case 11:
                return new AdBreadcrumb(this.source.adType, "Waterfall start");
            case 12:
                return new AdBreadcrumb(this.source.adType, "Waterfall start");
            case 13:
                return new AdBreadcrumb(this.source.adType, "Waterfall error");
            case 14:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_INITIALIZED);
            case 15:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.PLACEMENT_ERROR);
            case 16:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_READY_ERROR);
            case 17:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_READY_ERROR);
            case 18:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.PLACEMENT_ERROR);
            case 19:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.CONTAINER_ERROR);
            case 20:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.SHOW);
            case 21:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.SHOW_PREVIOUS);
            case 22:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_INITIALIZED);
            case 23:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_VISIBLE);
            case 24:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.FULLSCREEN_SHOWING);
            case 25:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.FULLSCREEN_SHOWING);
            case 26:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.ACTIVITY_ERROR);
            case 27:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.NOT_READY_ERROR);
            // Any variant not listed above, including negative values or values above 27, gives
            // SHOW_PREVIOUS, the same result as variant 21.
            default:
                return new SdkInternalEvent.SdkRender(this.source.adType, SdkInternalEvent.Result.SHOW_PREVIOUS);
        }
    }
}
