/*
 * Pairs a list of media resources with a list of thumbnail resources as a value object. Two
 * instances are equal when both lists match in order and content, and hashCode combines the two
 * list hashes to match. toString prints both lists in labelled form, with the tail built by
 * ErrorReporter.appendAndToString.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;

import strings.ErrorReporter;

public final class ImageResources {
    public final ArrayList mediaResources;
    public final List thumbnailResources;

    /**
     * Stores both lists as given, without copying them here. Both must be non-null, because equals
     * and hashCode call methods on them directly.
     */
    public ImageResources(ArrayList mediaResources, List thumbnailResources) {
        this.mediaResources = mediaResources;
        this.thumbnailResources = thumbnailResources;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageResources)) {
            return false;
        }
        ImageResources imageResources = (ImageResources) obj;
        return this.mediaResources.equals(imageResources.mediaResources) && this.thumbnailResources.equals(imageResources.thumbnailResources);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A media hash of 2 and a thumbnail hash of 5 give 5 + 2 * 31 = 67.
        return this.thumbnailResources.hashCode() + (this.mediaResources.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageResources(mediaResources=");
        sb.append(this.mediaResources);
        sb.append(", thumbnailResources=");
        return ErrorReporter.appendAndToString(sb, this.thumbnailResources, ")");
    }
}
