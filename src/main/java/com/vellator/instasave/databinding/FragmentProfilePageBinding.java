/*
 * Binds the profile page layout and keeps its group, media list and pull-to-refresh container as
 * typed fields. inflate builds R.layout.fragment_profile_page and passes the tree to bind. bind
 * checks five ids in order, throws on the first one missing and stores three of them. getRoot is
 * worked out from the refresh layout's parent on each call rather than stored.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class FragmentProfilePageBinding implements ViewBinding {
  public final Group group;

  /**
   * Filled from R.id.pageRecyclerView.
   */
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentProfilePageBinding(Group group, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    
    this.group = group;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater only derives layout params from parent;
    // a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If R.id.imageView and R.id.swipeRefreshLayout are both absent, the exception names
    // imageView, the earlier lookup.
    missingId: {
      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pageRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pageTextView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentProfilePageBinding(group, recyclerView,
          swipeRefreshLayout);
    }
    // id holds the lookup that failed, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The list sits right in the refresh layout, which sits in the root.
  @Override
  @NonNull
  public View getRoot() {
    // Returns null once the refresh layout has no parent.
    return (View) swipeRefreshLayout.getParent();
  }

  // The page reaches these views under other names too.
  public SwipeRefreshLayout getRefreshLayout() {
    // Returns the field itself, so the getter and swipeRefreshLayout are one view.
    return swipeRefreshLayout;
  }

  public Group getGroupEmptyMedia() {
    // Returns group itself.
    return group;
  }
}
