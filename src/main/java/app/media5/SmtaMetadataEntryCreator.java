/*
 * Parcelable factory that rebuilds SmtaMetadataEntry through its parcel constructor. For
 * unparcelling, it also allocates empty typed arrays of the requested length.
 */
package app.media5;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.mp4.SmtaMetadataEntry;

public final class SmtaMetadataEntryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public SmtaMetadataEntry createFromParcel(Parcel parcel) {
        return new SmtaMetadataEntry(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public SmtaMetadataEntry[] newArray(int i) {
        return new SmtaMetadataEntry[i];
    }
}
