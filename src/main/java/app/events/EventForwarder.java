/*
 * Forwards measurement SDK events as a bundle holding the name, timestamp and original params,
 * sent with code 3 through the delegate's sender.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
    public final NoOpNameFilter delegate;

    public EventForwarder(NoOpNameFilter noOpNameFilter) {
        this.delegate = noOpNameFilter;
    }

    @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        // Events without an origin, or whose name is reserved, are dropped before any bundle is
        // built.
        if (str == null || EventNameRules.reservedNames.contains(str2)) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("name", str2);
        bundle2.putLong("timestampInMillis", j);
        bundle2.putBundle("params", bundle);
        this.delegate.sender.sendEvent(3, bundle2);
    }
}
