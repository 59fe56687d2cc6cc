/*
 * ItemSection subtype with no added state; the constructor forwards all three arguments unchanged.
 */
package app.profile.model;

import java.util.ArrayList;

import app.sections.ItemSection;

public final class HighlightsSectionPrimary extends ItemSection {
    public HighlightsSectionPrimary(String str, ArrayList arrayList, boolean z) {
        super(str, arrayList, z);
    }
}
