/*
 * Shows a Google banner inside a Unity BannerView. The constructor stores the size, creates an
 * AdView and installs an AdListenerProvider. load then attaches the AdView to the BannerView, sets
 * its size, its unit id from the ad metadata and its listener, and requests the ad.
 */
package ads;

import android.content.Context;

import app.ui.AdMetadata;
import app.worker.AdWorker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.banners.BannerView;

public final class BannerAd extends AdAdapter {
    public final BannerView bannerView;
    public final AdView adView;
    public final int width;
    public final int height;

    public BannerAd(Context context, BannerView bannerView, AdWorker adWorker, AdMetadata adData, int width, int height, c_2 unityListener) {
        // The last superclass argument is fixed at 0 here, while the interstitial and rewarded
        // adapters forward a caller value.
        super(context, adData, adWorker, unityListener, 0);
        this.bannerView = bannerView;
        this.width = width;
        this.height = height;
        this.adView = new AdView(context);
        // Replaces whatever provider the superclass set, because load casts provider to
        // AdListenerProvider.
        this.provider = new AdListenerProvider();
    }

    @Override
    public final void load(AdRequest adRequest) {
        BannerView bannerView = this.bannerView;
        // adView is always created in the constructor, so in practice this returns early only when
        // a null BannerView was passed in.
        if (bannerView == null || this.adView == null) {
            return;
        }
        bannerView.addView(this.adView);
        this.adView.setAdSize(new AdSize(this.width, this.height));
        this.adView.setAdUnitId(((AdMetadata) this.adData).getAdUnitId());
        // Every banner built by this constructor shares the one listener owned by its provider.
        this.adView.setAdListener(((AdListenerProvider) this.provider).getAdListener());
        this.adView.loadAd(adRequest);
    }
}
