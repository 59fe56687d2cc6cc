/*
 * Holds one WeakHashMap made in the constructor; both switch branches build the same empty map, so
 * the int argument makes no difference to the result.
 */
package app.video.player;

import java.util.WeakHashMap;

public final class WeakCache {
    public final WeakHashMap entries;

    public WeakCache(int i) {
        switch (i) {
            case 1:
                this.entries = new WeakHashMap();
                return;
            default:
                this.entries = new WeakHashMap();
                return;
        }
    }
}
