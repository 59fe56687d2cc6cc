/*
 * Compares two ResourceEntry values by the byteSize of their info. The second argument's size goes
 * to com.bumptech.glide.d_2.l before the first's, so the argument order is swapped.
 */
package app.media;

import java.util.Comparator;

import model.ResourceEntry;

public final class ResourceComparator implements Comparator {
    public final int kind;

    public ResourceComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // kind 0 takes the first case, and any other value falls to the default branch.
        switch (this.kind) {
            case 0:
                ResourceEntry resourceEntry = (ResourceEntry) obj2;
                ResourceEntry resourceEntry2 = (ResourceEntry) obj;
                return com.bumptech.glide.d_2.l(resourceEntry.info.byteSize(), resourceEntry2.info.byteSize());
            default:
                ResourceEntry resourceEntry3 = (ResourceEntry) obj2;
                ResourceEntry resourceEntry4 = (ResourceEntry) obj;
                return com.bumptech.glide.d_2.l(resourceEntry3.info.byteSize(), resourceEntry4.info.byteSize());
        }
    }
}
