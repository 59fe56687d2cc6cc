/*
 * Binds the search layout and keeps the query field, result list and toolbar, with the
 * CoordinatorLayout root held in a separate field. bind finds the three ids in order and casts the
 * root. It then constructs the binding and stores the root in it afterwards, because the
 * constructor takes no root.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentSearchBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private CoordinatorLayout root;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  public final AppCompatEditText searchEditText;

  public final RecyclerView resultsRecyclerView;

  public final AppToolbar toolbar;

  public FragmentSearchBinding(AppCompatEditText searchEditText,
      RecyclerView resultsRecyclerView, AppToolbar toolbar) {
    
    this.searchEditText = searchEditText;
    this.resultsRecyclerView = resultsRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If R.id.resultsRecyclerView and R.id.toolbar are both absent, only resultsRecyclerView is
    // reported, since it is looked up first.
    missingId: {
      id = R.id.searchEditText;
      AppCompatEditText searchEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.resultsRecyclerView;
      RecyclerView resultsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CoordinatorLayout; this check comes after
      // all three views were found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      FragmentSearchBinding binding = new FragmentSearchBinding(searchEditText,
          resultsRecyclerView, toolbar);
      // Must follow construction, because the constructor has no root parameter; without it
      // getRoot would return null.
      binding.root = root;
      return binding;
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
