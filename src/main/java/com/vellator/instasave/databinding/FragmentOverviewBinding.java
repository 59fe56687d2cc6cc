/*
 * Binds the overview layout's views: the search button, list, placeholder, swipe-to-refresh
 * container and toolbar. bind finds these five under the given root, fails with a
 * NullPointerException naming the first missing ID, and then stores the root in a separate step
 * after construction. The constructor also looks up a content view inside the placeholder, and it
 * exposes the search button under two names. Both inflate overloads end in bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentOverviewBinding implements ViewBinding {
    // The layout's root, kept for getRoot.
    private CoordinatorLayout root;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** The search button; the screen sets its click up as its action button. */
    @NonNull
    public final AppCompatImageButton ibSearch;

    /**
     * The same object as ibSearch. The constructor assigns one argument to both fields.
     */
    @NonNull
    public final AppCompatImageButton actionButton;

    /** Where the premium offer stands, inside the placeholder. */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView placeholder;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * The root is not a parameter. Callers other than bind must set root themselves for getRoot to
     * work.
     */
    public FragmentOverviewBinding(@NonNull AppCompatImageButton appCompatImageButton, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppToolbar appToolbar) {
        this.ibSearch = appCompatImageButton;
        this.actionButton = appCompatImageButton;
        this.recyclerView = recyclerView;
        this.placeholder = nestedScrollView;
        // Searched only inside the placeholder's subtree. This lookup is not one of bind's
        // required checks, so its absence never raises the missing-view exception.
        this.content = (FrameLayout) ViewBindings.findChildViewById(nestedScrollView, R.id.overview_content);
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = appToolbar;
    }

    /**
     * Looks up the required children in a fixed sequence and returns only when all five exist. A
     * null result from ViewBindings.findChildViewById sends control to the exception, so no
     * partially built binding is returned.
     */
    @NonNull
    public static FragmentOverviewBinding bind(@NonNull View view) {
        // i tracks the ID of the current lookup, so the exception names the failed one. For
        // example, if overview_placeholder is absent, the search button and list lookups have
        // passed and i equals R.id.overview_placeholder.
        int i = R.id.overview_search_button;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.overview_search_button);
        if (appCompatImageButton != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                i = R.id.overview_placeholder;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.overview_placeholder);
                if (nestedScrollView != null) {
                    i = R.id.overview_swipe_refresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.overview_swipe_refresh);
                    if (swipeRefreshLayout != null) {
                        i = R.id.toolbar;
                        AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (appToolbar != null) {
                            // The cast runs only after all five lookups succeed. A root that is
                            // not a CoordinatorLayout throws ClassCastException here.
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                            FragmentOverviewBinding binding = new FragmentOverviewBinding(appCompatImageButton, recyclerView, nestedScrollView, swipeRefreshLayout, appToolbar);
                            // Required because the constructor never sets root. Without this step,
                            // getRoot would return null.
                            binding.root = coordinatorLayout;
                            return binding;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentOverviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, since addView is called on it. With attachToRoot
     * false, the inflater returns the layout's own root for bind.
     */
    @NonNull
    public static FragmentOverviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_overview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
