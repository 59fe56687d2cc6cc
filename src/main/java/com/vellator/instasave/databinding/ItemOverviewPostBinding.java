/*
 * Binds the item_overview_post layout to six required children plus its ConstraintLayout root: a
 * download button, an image, a RecyclerView of posts, and time, title and value text views.
 * inflate creates the tree and calls bind, which looks the children up in a fixed order and throws
 * on the first one missing, naming its resource. The field names don't all match the ids they come
 * from, so the lookups in bind show which view lands in which field.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemOverviewPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final AppCompatImageButton downloadBtn;

  @NonNull
  public final ShapeableImageView imageIv;

  @NonNull
  public final RecyclerView postsRv;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView valueTv;

  /**
   * Stores views exactly as bind passes them: imageIv comes from photo_iv and valueTv from
   * username_tv, while downloadBtn, postsRv, timeTv and titleTv come from ids of matching names.
   */
  public ItemOverviewPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton downloadBtn, @NonNull ShapeableImageView imageIv,
      @NonNull RecyclerView postsRv, @NonNull AppCompatTextView timeTv,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.imageIv = imageIv;
    this.postsRv = postsRv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @NonNull
  public static ItemOverviewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached by hand afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_overview_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewPostBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the failing view; e.g. with
    // posts_rv absent, the message reports posts_rv and time_tv, title_tv and username_tv are
    // never checked.
    missingId: {
      id = R.id.download_btn;
      AppCompatImageButton downloadBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ShapeableImageView imageIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.posts_rv;
      RecyclerView postsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (postsRv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      AppCompatTextView valueTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new ItemOverviewPostBinding((ConstraintLayout) rootView, downloadBtn, imageIv, postsRv,
          timeTv, titleTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
