/*
 * Adapts Google interstitial ads to the Unity adapter base. load asks InterstitialAd.load for the
 * unit id in the metadata and passes the load callback from the provider. show displays nothing:
 * it builds an error from the metadata and reports it to the Unity listener.
 */
package ads;

import android.content.Context;

import app.ui.AdMetadata;
import app.ui.Displayable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

public final class InterstitialAdapter extends AdAdapter implements Displayable {

    public InterstitialAdapter(Context context, AdMetadata adData, Object adWorker, c_2 unityListener, int callbackProvider) {
        super(context, adData, adWorker, unityListener, callbackProvider);
    }

    @Override
    public final void load(AdRequest adRequest) {
        // The cast fails unless the provider set by the superclass is an
        // InterstitialCallbackProvider.
        InterstitialAd.load(this.context, ((AdMetadata) this.adData).getAdUnitId(), adRequest, ((InterstitialCallbackProvider) this.provider).getCallback());

    }

    @Override
    public final void show() {
        a_2 error = a_2.a((AdMetadata) this.adData);
        ((c_2) this.unityListener).handleError(error);
    }
}
