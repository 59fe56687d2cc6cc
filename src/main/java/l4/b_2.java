package l4;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The name the binding classes use for androidx's ViewBindings. */
public final class b_2 {
    private b_2() {
    }

    /** The first descendant of rootView with this id, or null. */
    public static View n(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
