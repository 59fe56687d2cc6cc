/*
 * Binds the item_overview_post_media layout, exposing its root and three required image views
 * taken from image_iv, media_icon and media_iv. inflate creates the view tree, optionally attaches
 * it, and passes the root to bind, which checks the ids in that order and throws
 * NullPointerException naming the first one it can't find.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemOverviewPostMediaBinding implements ViewBinding {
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
  public final AppCompatImageView mediaIcon;

  @NonNull
  public final AppCompatImageView mediaIv;

  public ItemOverviewPostMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageIv, @NonNull AppCompatImageView mediaIcon,
      @NonNull AppCompatImageView mediaIv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.mediaIcon = mediaIcon;
    this.mediaIv = mediaIv;
  }

  @NonNull
  public static ItemOverviewPostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used for layout params, and added to parent only
    // when attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_overview_post_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewPostMediaBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the message after the block names the view that was missing
    // rather than the last id in the list.
    missingId: {
      id = R.id.image_iv;
      ShapeableImageView imageIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.media_icon;
      AppCompatImageView mediaIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_iv;
      AppCompatImageView mediaIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view isn't a ConstraintLayout;
      // the binding holds that same root instance for getRoot.
      return new ItemOverviewPostMediaBinding((ConstraintLayout) rootView, imageIv, mediaIcon,
          mediaIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
