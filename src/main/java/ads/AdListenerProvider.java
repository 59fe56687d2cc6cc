/*
 * Holds one AdListenerAdapter, created with the provider and returned by every getAdListener call.
 */
package ads;

import app.tls.FileSaver;

public final class AdListenerProvider extends FileSaver {

    public final AdListenerAdapter listener = new AdListenerAdapter();

    public final AdListenerAdapter getAdListener() {
        return listener;
    }
}
