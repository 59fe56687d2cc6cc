/*
 * Binds the item_overview_stories layout: an icon, a RecyclerView of stories, subtitle and value
 * text views, and an ErrorView, all under a ConstraintLayout root. inflate builds the tree and
 * calls bind, which looks up the five children in a fixed order and throws NullPointerException
 * naming the first one absent. The result exposes each view as a final field for the code that
 * fills the row.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.error.ErrorView;

public final class ItemOverviewStoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final RecyclerView storiesRv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView valueTv;

  /**
   * The error view is the last argument though it is assigned first; bind passes views in lookup
   * order, with storiesRv from items_rv and titleTv from subtitle_tv.
   */
  public ItemOverviewStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconIv, @NonNull RecyclerView storiesRv,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView valueTv,
      @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.iconIv = iconIv;
    this.storiesRv = storiesRv;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @NonNull
  public static ItemOverviewStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; the root is added to it afterwards when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_overview_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so with error_view missing the message names
    // error_view even though the four earlier views were found.
    missingId: {
      id = R.id.icon_iv;
      AppCompatImageView iconIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.items_rv;
      RecyclerView storiesRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (storiesRv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView valueTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemOverviewStoriesBinding((ConstraintLayout) rootView, iconIv, storiesRv, titleTv,
          valueTv, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
