/*
 * Binds the item_overview_story layout to its ConstraintLayout root, an image from photo_iv and a
 * title text from username_tv. inflate creates the tree and passes it to bind, which checks the
 * two ids in order and throws naming the first one missing.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemOverviewStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ShapeableImageView imageIv;

  @NonNull
  public final AppCompatTextView titleTv;

  public ItemOverviewStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageIv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemOverviewStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params, and added to parent when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_overview_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewStoryBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup is in progress, so a missing photo_iv is reported before
    // username_tv is ever searched.
    missingId: {
      id = R.id.photo_iv;
      ShapeableImageView imageIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemOverviewStoryBinding((ConstraintLayout) rootView, imageIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
