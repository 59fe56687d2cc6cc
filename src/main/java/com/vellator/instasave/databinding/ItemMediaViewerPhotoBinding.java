/*
 * Binds the item_media_viewer_photo layout: a ConstraintLayout root with three image views and a
 * progress bar. bind looks them up by ID in a fixed order and jumps to a NullPointerException
 * naming the first missing ID. It then casts the root and sets it on the new binding through the
 * private root field. The constructor receives only the four children, so getRoot depends on bind
 * having set root.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ItemMediaViewerPhotoBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivBadge;

  /**
   * Holds the AppCompatImageView found under image_view_second.
   */
  @NonNull
  public final AppCompatImageView tvError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * All three image parameters have the same type, so the compiler cannot catch them being passed
   * in the wrong order. bind passes them in lookup order.
   */
  public ItemMediaViewerPhotoBinding(@NonNull AppCompatImageView imageFirst,
      @NonNull AppCompatImageView imageSecond, @NonNull AppCompatImageView imageThird,
      @NonNull ProgressBar progressBar) {
    this.ivPhoto = imageFirst;
    this.ivBadge = imageSecond;
    this.tvError = imageThird;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemMediaViewerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaViewerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_viewer_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaViewerPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: image_first, then
      // image_view, image_view_second and progress_bar. They fill ivPhoto, ivBadge, tvError and
      // progressBar in that order.
      id = R.id.image_first;
      AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_view_second;
      AppCompatImageView imageThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Fails if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      ItemMediaViewerPhotoBinding binding = new ItemMediaViewerPhotoBinding(imageFirst, imageSecond, imageThird, progressBar);
      binding.root = root;
      return binding;
    }
    // Reached only by break. The last ID written to id is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
