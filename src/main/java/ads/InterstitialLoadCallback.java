/*
 * Final InterstitialAdLoadCallback subclass that overrides nothing and keeps the inherited load
 * handlers.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
}
