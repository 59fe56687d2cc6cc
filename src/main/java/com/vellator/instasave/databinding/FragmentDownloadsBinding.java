/*
 * Gives typed access to the views of the fragment_downloads layout, a list with an empty-state
 * panel under a toolbar. The inflate methods create the tree and hand its root to bind. bind
 * requires five IDs in order and then requires the root to be a CoordinatorLayout. No root
 * reference is stored, so getRoot recovers it from the RecyclerView's parent.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

/**
 * Holds the views of fragment_downloads. clEmptyDownloads is constraint_layout_content.
 * image_view_empty and text_view_empty are checked but not kept.
 */
public final class FragmentDownloadsBinding implements ViewBinding {
  public final ConstraintLayout clEmptyDownloads;

  /**
   * Holds the view with ID recycler_view. getRoot depends on where it sits.
   */
  public final RecyclerView rvDownloads;

  /**
   * Holds the AppToolbar with ID toolbar.
   */
  public final AppToolbar toolbar;

  public FragmentDownloadsBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView,
      AppToolbar toolbar) {
    this.clEmptyDownloads = constraintLayout;
    this.rvDownloads = recyclerView;
    this.toolbar = toolbar;
  }

  // The list sits right in the root.
  @Override
  @NonNull
  public View getRoot() {
    // getParent returns a ViewParent, hence the cast. If the list were nested deeper, this would
    // return the enclosing group rather than the inflated root.
    return (View) rvDownloads.getParent();
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.constraint_layout_content;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_view_empty;
      AppCompatImageView imageViewEmpty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // text_view_empty is looked up last, so it is reported only when the four earlier IDs all
      // exist.
      id = R.id.text_view_empty;
      AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
      return new FragmentDownloadsBinding(constraintLayout, recyclerView, toolbar);
    }
    // Names the first missing view. A missing image_view_empty gives a message ending with
    // "id/image_view_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
