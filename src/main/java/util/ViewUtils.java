package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The name some binding classes use for androidx's ViewBindings. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The first descendant of rootView with this id, or null. */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
