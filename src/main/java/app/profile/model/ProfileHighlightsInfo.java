/*
 * Value holder wrapping a list of highlight items, with equality, hash code and text form all
 * taken from that list.
 */
package app.profile.model;

import java.util.ArrayList;

public final class ProfileHighlightsInfo {
    public final ArrayList items;

    public ProfileHighlightsInfo(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal to another instance whose list is equal element by element. The list is held
            // by reference, so later changes to it change equality and hash.
            return (obj instanceof ProfileHighlightsInfo) && this.items.equals(((ProfileHighlightsInfo) obj).items);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ProfileHighlightsInfo(items=" + this.items + ")";
    }
}
