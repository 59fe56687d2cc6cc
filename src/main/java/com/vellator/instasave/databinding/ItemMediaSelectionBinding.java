/*
 * Binds the item_media_selection layout: a CardView root with a checkbox, four image views and a
 * shimmer container. bind finds each child by ID and leaves the labeled block at the first missing
 * one, so the thrown message names it; otherwise it passes the root and all six children to the
 * constructor. imageFirst is read from image_view, and the next three come from image_view_second,
 * image_view_third and image_view_fourth.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.vellator.instasave.R;

public final class ItemMediaSelectionBinding implements ViewBinding {
  /**
   * This public final field is also what getRoot returns, and it is the same CardView given to
   * bind.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView imageFourth;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ItemMediaSelectionBinding(@NonNull CardView rootView, @NonNull MaterialCheckBox checkBox,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull AppCompatImageView imageThird, @NonNull AppCompatImageView imageFourth,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaSelectionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path below can name whichever ID came back null.
    int id;
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast only after the checkbox lookup, so a layout missing the checkbox reports
      // that ID even if its root is not a CardView. Past this point, a non-CardView root throws
      // ClassCastException.
      CardView root = (CardView) rootView;

      id = R.id.image_view;
      AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_view_second;
      AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_view_third;
      AppCompatImageView imageThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.image_view_fourth;
      AppCompatImageView imageFourth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // The shimmer container is found the same way as the plain views. It must be a
      // ShimmerFrameLayout, or this cast throws ClassCastException.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new ItemMediaSelectionBinding(root, checkBox, imageFirst, imageSecond,
          imageThird, imageFourth, shimmerLayout);
    }
    // Reached only by break. Turns the stored numeric ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
