/*
 * Gives typed access to the views of the fragment_help_menu layout. The inflate methods build the
 * tree, and bind requires recycler_view_menu and toolbar and a CoordinatorLayout root. Only the
 * list and the toolbar are stored, and getRoot reaches the root through the list's parent.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentHelpMenuBinding implements ViewBinding {
  /**
   * Holds the RecyclerView with ID recycler_view_menu. getRoot depends on it.
   */
  public final RecyclerView menuList;

  public final AppToolbar toolbar;

  public FragmentHelpMenuBinding(RecyclerView recyclerView, AppToolbar toolbar) {
    this.menuList = recyclerView;
    this.toolbar = toolbar;
  }

  // The list sits right in the root.
  @Override
  @NonNull
  public View getRoot() {
    // Casts the list's ViewParent to View.
    return (View) menuList.getParent();
  }

  @NonNull
  public static FragmentHelpMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.fragment_help_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpMenuBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_menu;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
      return new FragmentHelpMenuBinding(recyclerView, toolbar);
    }
    // Names the missing ID, for example one ending with "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
