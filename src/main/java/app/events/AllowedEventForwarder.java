/*
 * Listens to measurement SDK events and reacts only to event names present in the filter's allowed
 * set. For such an event, it passes the name through zzji.zza, keeps the raw name when that
 * returns null, and puts the result under "events" in a new bundle. That bundle goes out with code
 * 2 through the filter's sender. The incoming parameters and timestamp are not forwarded.
 */
package app.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzji;

import app.collect.SourceMode;

public final class AllowedEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventNameFilter filter;

    public AllowedEventForwarder(EventNameFilter eventNameFilter) {
        this.filter = eventNameFilter;
    }

    @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        EventNameFilter eventNameFilter = this.filter;
        if (eventNameFilter.names.contains(str2)) {
            Bundle bundle2 = new Bundle();
            SourceMode sourceMode = EventNameRules.reservedNames;
            String zza = zzji.zza(str2);
            if (zza == null) {
                zza = str2;
            }
            bundle2.putString("events", zza);
            eventNameFilter.sender.sendEvent(2, bundle2);
        }
    }
}
