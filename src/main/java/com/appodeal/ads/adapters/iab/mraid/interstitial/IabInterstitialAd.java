/*
 * One interstitial adapter serving three backends, picked by kind: 0 MRAID, 1 VAST, 2 Unity Ads.
 * For MRAID and VAST the constructor creates a fullscreen controller that handles load, show and
 * lifecycle calls, and that controller can call back into the host methods here, which start an
 * AdLoadJob on the shared IabCoroutineScope. For Unity nothing is created up front; load stores
 * the placement id in delegate and show reads it back, so show needs load to have run first.
 * Lifecycle callbacks call super first and forward only for MRAID.
 */
package com.appodeal.ads.adapters.iab.mraid.interstitial;

import views.ViewInflater;

import mraid.MraidAdType;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.p_2;

import app.download.dao.HighlightRepo;
import app.holder.TaggedHolder;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdUnitParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenAd;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenController;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidFullscreenHost;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidInterstitialAd;
import com.appodeal.ads.adapters.iab.unified.AdLoadTask;
import com.appodeal.ads.adapters.iab.utils.AdLoadJob;
import com.appodeal.ads.adapters.iab.utils.IabCoroutineScope;
import com.appodeal.ads.adapters.iab.vast.unified.VastAdUnitParams;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenController;
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenHost;
import com.appodeal.ads.adapters.iab.vast.unified.VastInterstitialAd;
import com.appodeal.ads.adapters.unityads.UnityAdUnitParams;
import com.appodeal.ads.adapters.unityads.UnityLoadListener;
import com.appodeal.ads.adapters.unityads.UnityShowListener;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import coroutines.CoroutineHelper;

import kotlinx.coroutines.CoroutineScope;

import vast.VastRewardType;

public final class IabInterstitialAd extends UnifiedInterstitial implements MraidFullscreenHost, VastFullscreenHost {
    /**
     * Set once and used by every switch below, so one instance never changes backend.
     */
    public final int kind;
    /**
     * Holds the MRAID or VAST controller for kinds 0 and 1; for kind 2 it is null until load
     * stores the placement id String that show casts back.
     */
    public Object delegate;

    /**
     * Kind 2 leaves delegate null here; its value is only assigned in load.
     */
    public IabInterstitialAd(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = new VastFullscreenController(this);
                return;
            case 2:
                return;
            default:
                this.delegate = new MraidFullscreenController(this);
                return;
        }
    }

    private final void reset() {
    }

    /**
     * Always reports a static MRAID ad, never another MraidAdType.
     */
    public MraidAdType getAdType() {
        return MraidAdType.Static;
    }

    /**
     * Interstitials report NonRewarded, so VAST playback here grants no reward.
     */
    @Override
    public VastRewardType getRewardType() {
        return VastRewardType.NonRewarded;
    }

    /**
     * Wraps this adapter, the params and the callback in a HighlightRepo, builds an AdLoadTask
     * with the markup and the unit's config, and launches it as an AdLoadJob on the shared scope;
     * it returns without waiting, and the load continues in the coroutine.
     */
    @Override
    public void loadMraidAd(Context context, UnifiedAdParams unifiedAdParams, MraidAdUnitParams mraidAdUnitParams, UnifiedAdCallback unifiedAdCallback, String str) {
        UnifiedInterstitialParams unifiedInterstitialParams = (UnifiedInterstitialParams) unifiedAdParams;
        HighlightRepo highlightRepo = new HighlightRepo(this, unifiedInterstitialParams, (UnifiedInterstitialCallback) unifiedAdCallback, 27);
        AdLoadTask loadTask = new AdLoadTask(context, str, mraidAdUnitParams.config, new androidx.core.widget.k_2(mraidAdUnitParams), highlightRepo);
        CoroutineHelper.launch((CoroutineScope) IabCoroutineScope.scope.getValue(), null, 0, new AdLoadJob(loadTask, null), 3);
    }

    /**
     * The callback is cast to UnifiedInterstitialCallback, so a callback of another type throws
     * ClassCastException here.
     */
    @Override
    public MraidFullscreenAd createMraidFullscreenAd(Context context, UnifiedFullscreenAdParams unifiedFullscreenAdParams, MraidAdUnitParams mraidAdUnitParams, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        UnifiedInterstitialParams unifiedInterstitialParams = (UnifiedInterstitialParams) unifiedFullscreenAdParams;
        return new MraidInterstitialAd(context, (UnifiedInterstitialCallback) unifiedFullscreenAdCallback, mraidAdUnitParams, 0);
    }

    /**
     * Same launch pattern as the MRAID path, but the params and callback go into a TaggedHolder
     * and the VAST params are wrapped in a p_2.
     */
    @Override
    public void loadVastFullscreenAd(Context context, UnifiedFullscreenAdParams unifiedFullscreenAdParams, VastAdUnitParams vastAdUnitParams, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback, String str) {
        UnifiedInterstitialParams unifiedInterstitialParams = (UnifiedInterstitialParams) unifiedFullscreenAdParams;
        TaggedHolder taggedHolder = new TaggedHolder(this, false, unifiedInterstitialParams, (UnifiedInterstitialCallback) unifiedFullscreenAdCallback, 29);
        AdLoadTask loadTask = new AdLoadTask(context, str, vastAdUnitParams.config, new p_2(vastAdUnitParams), taggedHolder);
        CoroutineHelper.launch((CoroutineScope) IabCoroutineScope.scope.getValue(), null, 0, new AdLoadJob(loadTask, null), 3);
    }

    /**
     * Builds the VAST interstitial from the callback and unit params; the params cast is not used
     * further.
     */
    @Override
    public VastFullscreenAd createVastFullscreenAd(UnifiedFullscreenAdParams unifiedFullscreenAdParams, VastAdUnitParams vastAdUnitParams, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        UnifiedInterstitialParams unifiedInterstitialParams = (UnifiedInterstitialParams) unifiedFullscreenAdParams;
        return new VastInterstitialAd((UnifiedInterstitialCallback) unifiedFullscreenAdCallback, vastAdUnitParams);
    }

    /**
     * Dispatches on kind; any failure found before a backend is started is reported through the
     * callback rather than thrown.
     */
    @Override
    public final void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, AdUnitParams adUnitParams, UnifiedAdCallback unifiedAdCallback) {
        switch (this.kind) {
            case 0: {
                UnifiedInterstitialParams unifiedInterstitialParams = (UnifiedInterstitialParams) unifiedAdParams;
                UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) unifiedAdCallback;
                MraidFullscreenController mraidController = (MraidFullscreenController) this.delegate;
                // getClass() dereferences the controller, so a null delegate fails here with
                // NullPointerException before any work starts.
                mraidController.getClass();
                MraidAdUnitParams mraidAdUnitParams = (MraidAdUnitParams) adUnitParams;
                Context applicationContext = contextProvider.getApplicationContext();
                // A null unit skips both load paths and reaches the IncorrectAdunit failure below.
                if (mraidAdUnitParams != null) {
                    // With usesLoader enabled the controller loads the unit itself, so markup is
                    // not checked.
                    if (ViewInflater.isEnabled(mraidAdUnitParams.usesLoader)) {
                        mraidController.loadMraidAdUnit(applicationContext, unifiedInterstitialParams, mraidAdUnitParams, unifiedInterstitialCallback);
                        return;
                    }
                    String str = mraidAdUnitParams.markup;
                    // isEmpty covers null and "", and getTrimmedLength rejects whitespace-only
                    // markup, so "   " fails while "<div/>" loads.
                    if (!TextUtils.isEmpty(str) && TextUtils.getTrimmedLength(str) > 0) {
                        mraidController.loadMraidMarkup(applicationContext, unifiedInterstitialParams, mraidAdUnitParams, unifiedInterstitialCallback, mraidAdUnitParams.markup);
                        return;
                    }
                }
                // Reached for a null unit or for blank markup when the loader is off.
                unifiedInterstitialCallback.onAdLoadFailed(LoadingError.IncorrectAdunit);
                return;
            }
            case 1: {
                UnifiedInterstitialParams unifiedInterstitialParams2 = (UnifiedInterstitialParams) unifiedAdParams;
                UnifiedInterstitialCallback unifiedInterstitialCallback2 = (UnifiedInterstitialCallback) unifiedAdCallback;
                VastFullscreenController vastController = (VastFullscreenController) this.delegate;
                vastController.getClass();
                VastAdUnitParams vastAdUnitParams = (VastAdUnitParams) adUnitParams;
                Context applicationContext2 = contextProvider.getApplicationContext();
                // Without the loader, the markup goes to the controller's host cast to
                // VastFullscreenHost, which starts a coroutine load; otherwise the controller
                // loads the unit.
                if (!ViewInflater.isEnabled(vastAdUnitParams.usesLoader)) {
                    ((VastFullscreenHost) vastController.host).loadVastFullscreenAd(applicationContext2, unifiedInterstitialParams2, vastAdUnitParams, unifiedInterstitialCallback2, vastAdUnitParams.markup);
                    return;
                } else {
                    vastController.loadVastAdUnit(applicationContext2, unifiedInterstitialParams2, vastAdUnitParams, unifiedInterstitialCallback2);
                    return;
                }
            }
            default: {
                UnifiedInterstitialParams unifiedInterstitialParams3 = (UnifiedInterstitialParams) unifiedAdParams;
                UnityAdUnitParams unityAdUnitParams = (UnityAdUnitParams) adUnitParams;
                UnifiedInterstitialCallback unifiedInterstitialCallback3 = (UnifiedInterstitialCallback) unifiedAdCallback;
                String str2 = unityAdUnitParams.placementId;
                // An empty placement id falls back to "defaultVideoAndPictureZone"; a null id
                // would throw here instead.
                if (str2.isEmpty()) {
                    str2 = "defaultVideoAndPictureZone";
                }
                // Stored so that show uses the same placement id that was loaded.
                this.delegate = str2;
                // The result arrives later through UnityLoadListener, which reports to the
                // interstitial callback.
                UnityAds.load(str2, new UnityLoadListener(unifiedInterstitialCallback3));
                return;
            }
        }
    }

    /**
     * Only MRAID forwards clicks to its controller after the base handling; VAST and Unity stop at
     * super.
     */
    @Override
    public void onClicked() {
        switch (this.kind) {
            case 0:
                super.onClicked();
                ((MraidFullscreenController) this.delegate).onClicked();
                return;
            default:
                super.onClicked();
                return;
        }
    }

    /**
     * Kind 2 has no controller to release, so nothing is done for Unity.
     */
    @Override
    public final void onDestroy() {
        switch (this.kind) {
            case 0:
                ((MraidFullscreenController) this.delegate).onDestroy();
                return;
            case 1:
                ((VastFullscreenController) this.delegate).onDestroy();
                return;
            default:
                return;
        }
    }

    /**
     * Base handling runs first; only the MRAID controller also gets the finish event.
     */
    @Override
    public void onFinished() {
        switch (this.kind) {
            case 0:
                super.onFinished();
                ((MraidFullscreenController) this.delegate).onFinished();
                return;
            default:
                super.onFinished();
                return;
        }
    }

    /**
     * MRAID casts the params to UnifiedInterstitialParams before both calls; other kinds pass them
     * on unchanged.
     */
    @Override
    public void onPrepareToShow(Activity activity, UnifiedAdParams unifiedAdParams) {
        switch (this.kind) {
            case 0: {
                UnifiedInterstitialParams unifiedInterstitialParams = (UnifiedInterstitialParams) unifiedAdParams;
                super.onPrepareToShow(activity, unifiedInterstitialParams);
                ((MraidFullscreenController) this.delegate).onPrepareToShow(activity, unifiedInterstitialParams);
                return;
            }
            default:
                super.onPrepareToShow(activity, unifiedAdParams);
                return;
        }
    }

    /**
     * MRAID and VAST delegate to their controllers; Unity shows the placement stored by load with
     * default show options and reports through UnityShowListener.
     */
    @Override
    public final void show(Activity activity, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback) {
        switch (this.kind) {
            case 0:
                ((MraidFullscreenController) this.delegate).show(activity, (UnifiedInterstitialCallback) unifiedFullscreenAdCallback);
                return;
            case 1:
                ((VastFullscreenController) this.delegate).show(activity, (UnifiedInterstitialCallback) unifiedFullscreenAdCallback);
                return;
            default: {
                UnifiedInterstitialCallback unifiedInterstitialCallback = (UnifiedInterstitialCallback) unifiedFullscreenAdCallback;
                UnityAds.show(activity, (String) this.delegate, new UnityAdsShowOptions(), new UnityShowListener(unifiedInterstitialCallback));
                return;
            }
        }
    }
}
