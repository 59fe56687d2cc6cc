/*
 * Binds the item_overview_profile layout to its root and three required children. bind finds
 * delete_iv, photo_iv and username_tv in that order, throwing with the name of the first absent
 * one, and passes them to the constructor, which stores them as deleteIcon, avatar and username.
 * inflate builds the tree and defers to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemOverviewProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatTextView username;

  /**
   * Argument order decides the mapping, not the parameter names: the first view becomes
   * deleteIcon, the second avatar and the third username, matching the order bind looks them up.
   */
  public ItemOverviewProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarPlaceholderIv, @NonNull ShapeableImageView imageIv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.deleteIcon = avatarPlaceholderIv;
    this.avatar = imageIv;
    this.username = titleTv;
  }

  @NonNull
  public static ItemOverviewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params during inflation; attaching happens afterwards and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_overview_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_iv;
      AppCompatImageView avatarPlaceholderIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholderIv == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // binding is built.
      return new ItemOverviewProfileBinding((ConstraintLayout) rootView, avatarPlaceholderIv,
          imageIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
