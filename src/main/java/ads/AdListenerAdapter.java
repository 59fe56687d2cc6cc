/*
 * Final AdListener subclass that overrides nothing, so every ad event reaches the inherited
 * handlers.
 */
package ads;

import com.google.android.gms.ads.AdListener;

public final class AdListenerAdapter extends AdListener {
}
