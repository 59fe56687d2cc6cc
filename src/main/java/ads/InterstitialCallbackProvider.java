package ads;

import app.tls.FileSaver;

/**
 * Supplies one load callback per instance; getCallback always returns that same object.
 */
public final class InterstitialCallbackProvider extends FileSaver {
    public final InterstitialLoadCallback callback = new InterstitialLoadCallback();

    public InterstitialCallbackProvider() {
        // The show callback is created but not kept
        new FullScreenCallback();
    }

    public final InterstitialLoadCallback getCallback() {
        return this.callback;
    }
}
