/*
 * Binds the item_profile_highlight layout to its root, a cover image from highlight_iv and a title
 * text from value_tv. bind checks these two in order and throws naming the first one missing;
 * inflate builds the tree and defers to bind. The two getters return the same view instances as
 * the public fields, and getRoot returns the stored root.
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

public final class ItemProfileHighlightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageIv;

  @NonNull
  public final AppCompatTextView titleTv;

  public ItemProfileHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageIv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemProfileHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached afterwards when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_profile_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHighlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.highlight_iv;
      ShapeableImageView imageIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // before the binding is built.
      return new ItemProfileHighlightBinding((ConstraintLayout) rootView, imageIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The row's views under the names its binder uses.
  public ShapeableImageView getIvCover() {
    return imageIv;
  }

  public AppCompatTextView getTvTitle() {
    return titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
