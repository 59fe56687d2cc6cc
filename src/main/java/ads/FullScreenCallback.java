package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Overrides nothing, so every full-screen event keeps the library's default handling.
 */
public final class FullScreenCallback extends FullScreenContentCallback {

}
