package viewutils;

import android.view.View;

/** The name the binding classes use for androidx's ViewBindings. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The first descendant of rootView with this id, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
