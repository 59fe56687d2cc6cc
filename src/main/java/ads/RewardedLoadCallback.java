/*
 * Final RewardedAdLoadCallback subclass that overrides nothing and keeps the inherited load
 * handlers.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
}
