/*
 * Process-wide focus observer that records the latest timestamp and, when enabled, pushes it to
 * every session in AdSessionRegistry. Gaining focus triggers the update; enabled starts false and
 * is not set anywhere in this class.
 */
package app.bidding;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class AdSessionTracker implements FocusObserver {
    public static final AdSessionTracker INSTANCE;
    public TrackerConfig config;
    public boolean enabled;
    public boolean focused;
    public Date lastTimestamp;
    public Partner timeSource;

    static {
        TrackerConfig trackerConfig = new TrackerConfig();
        AdSessionTracker tracker = new AdSessionTracker();
        tracker.timeSource = new Partner();
        tracker.config = trackerConfig;
        INSTANCE = tracker;
    }

    public final void updateLastTimestamp() {
        this.timeSource.getClass();
        Date date = new Date();
        Date lastTimestamp = this.lastTimestamp;
        // The stored time only moves forward: a reading equal to or earlier than the last one is
        // dropped and nothing is pushed.
        if (lastTimestamp != null && !date.after(lastTimestamp)) {
            return;
        }
        this.lastTimestamp = date;
        if (this.enabled) {
            Iterator it = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.sessions).iterator();
            while (it.hasNext()) {
                AdSessionInternals internals = ((AdSession) it.next()).internals;
                Date timestamp = this.lastTimestamp;
                // Each session gets its own clone, so changing one Date cannot affect the tracker
                // or the other sessions.
                internals.updateTimestamp(timestamp != null ? (Date) timestamp.clone() : null);
            }
        }
    }

    @Override
    public final void onFocusChanged(boolean focused) {
        // refresh the timestamp only when focus is gained
        if (!this.focused && focused) {
            updateLastTimestamp();
        }
        this.focused = focused;
    }
}
