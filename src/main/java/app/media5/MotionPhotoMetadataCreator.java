/*
 * Parcelable factory that rebuilds MotionPhotoMetadata through its parcel constructor. For
 * unparcelling, it also allocates empty typed arrays of the requested length.
 */
package app.media5;

import android.os.Parcel;
import android.os.Parcelable;

import io.bidmachine.media3.extractor.metadata.mp4.MotionPhotoMetadata;

public final class MotionPhotoMetadataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public MotionPhotoMetadata createFromParcel(Parcel parcel) {
        return new MotionPhotoMetadata(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public MotionPhotoMetadata[] newArray(int i) {
        return new MotionPhotoMetadata[i];
    }
}
