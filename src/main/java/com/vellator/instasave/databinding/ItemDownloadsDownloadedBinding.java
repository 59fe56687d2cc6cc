/*
 * Binds the item_downloads_downloaded layout, turning five required children into a holder of four
 * renamed views plus the root. container becomes actionButton, image becomes thumbnail,
 * statusHintText becomes subtitle and titleText becomes title. userText must exist but is not
 * kept. Lookups run in a fixed order, and the first absent child ends bind with a
 * NullPointerException naming it. inflate inflates the layout unattached, optionally adds it to
 * the parent and always goes through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemDownloadsDownloadedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Public and free of checks, so only instances built by bind are known to hold views found in
   * one layout.
   */
  public ItemDownloadsDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton container, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView statusHintText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = container;
    this.thumbnail = image;
    this.subtitle = statusHintText;
    this.title = titleText;
  }

  // The root is kept.
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadsDownloadedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.container;
      AppCompatImageButton container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.statusHintText;
      AppCompatTextView statusHintText = ViewBindings.findChildViewById(rootView, id);
      if (statusHintText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This lookup is checked last. If every other child is present but userText is absent, id
      // still holds R.id.userText at the break, and the message names userText.
      id = R.id.userText;
      AppCompatTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // A root of any other type raises ClassCastException here, after all lookups have passed.
      return new ItemDownloadsDownloadedBinding((ConstraintLayout) rootView, container, image,
          statusHintText, titleText);
    }
    // getResourceName yields the package:type/name form, e.g.
    // com.vellator.instasave:id/userText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDownloadsDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_downloads_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
