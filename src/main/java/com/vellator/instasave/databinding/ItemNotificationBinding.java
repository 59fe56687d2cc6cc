/*
 * Binds the item_notification layout: inflate builds the view tree and hands its root to bind,
 * which looks up four required child views and wraps them in a binding that exposes a button, an
 * image and two text views as final fields. bind checks the views in a fixed order and stops at
 * the first one it can't find, throwing with that view's resource name. The root is not stored;
 * getRoot recovers it from the button's parent.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * Fields are filled from bind's lookups in argument order: btnAction from close_btn, ivImage
   * from picture_iv, tvTitle from message_tv and tvText from value_tv.
   */
  public ItemNotificationBinding(@NonNull MaterialButton closeBtn,
      @NonNull ShapeableImageView imageIv, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView valueTv) {
    this.btnAction = closeBtn;
    this.ivImage = imageIv;
    this.tvTitle = titleTv;
    this.tvText = valueTv;
  }

  // The button sits right in the root.
  @Override
  @NonNull
  public View getRoot() {
    return (View) btnAction.getParent();
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the new
    // root detached so this method adds it itself; parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so breaking out of this block leaves it naming the
    // first missing view; e.g. a layout lacking picture_iv fails with that name, and later views
    // are never checked.
    missingId: {
      id = R.id.close_btn;
      MaterialButton closeBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      ShapeableImageView imageIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView valueTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root view is required to be a ConstraintLayout
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      return new ItemNotificationBinding(closeBtn, imageIv, titleTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
