/*
 * Receives Appodeal's initialization-finished callback; the handler ignores the list and returns
 * at once.
 */
package app.ads.tracking;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.List;

public final class InitializationListener2 implements ApdInitializationCallback {
    @Override
    public final void onInitializationFinished(List list) {
    }
}
