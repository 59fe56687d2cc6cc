package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The name some binding classes use for androidx's ViewBindings. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The first descendant of rootView with this id, or null. */
    public static View findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
