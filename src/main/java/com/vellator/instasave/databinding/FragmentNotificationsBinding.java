/*
 * Binds the notifications layout. bind requires a RecyclerView, an AppToolbar and a toolbar title
 * view under a CoordinatorLayout root, and it throws a NullPointerException naming the first one
 * it cannot find. The binding keeps only the list and the toolbar. getRoot finds the root through
 * the list's parent at call time and does not keep a stored reference.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentNotificationsBinding implements ViewBinding {
    /**
     * Holds the RecyclerView found under recycler_view.
     */
    @NonNull
    public final RecyclerView a;

    /**
     * Holds the AppToolbar found under toolbar.
     */
    @NonNull
    public final AppToolbar b;

    public FragmentNotificationsBinding(@NonNull RecyclerView recyclerView, @NonNull AppToolbar appToolbar) {
        this.a = recyclerView;
        this.b = appToolbar;
    }

    // The list sits right in the root.
    @Override
    @NonNull
    public View getRoot() {
        // Computed on each call from the list's current parent. getParent returns null if the list
        // has no parent at that moment.
        return (View) a.getParent();
    }

    /**
     * Each lookup must succeed in order; a null from ViewBindings.findChildViewById jumps to the
     * exception carrying the ID held in i.
     */
    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View view) {
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            i = R.id.toolbar;
            AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (appToolbar != null) {
                i = R.id.toolbar_title;
                // The title view under toolbar_title must exist for bind to succeed, but the
                // binding does not keep it.
                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.toolbar_title)) != null) {
                    // The cast still enforces the root type: a root that is not a
                    // CoordinatorLayout throws ClassCastException here.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    return new FragmentNotificationsBinding(recyclerView, appToolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the inflated root, not viewGroup, is what bind receives.
        // Attaching happens below only when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(2131558640, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
