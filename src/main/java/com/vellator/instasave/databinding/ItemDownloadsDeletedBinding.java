/*
 * Binds the item_downloads_deleted layout. bind checks that five children exist, then keeps three
 * of them plus the root under new field names. The child with id container becomes actionButton,
 * statusHintText becomes subtitle and titleText becomes title. The image and userText lookups act
 * only as presence checks, so a layout lacking either still fails even though neither view is
 * stored. The inflate overloads inflate without attaching, add the root to the parent on request
 * and delegate to bind.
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

public final class ItemDownloadsDeletedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is public and performs no lookups. A caller building an instance directly must
   * pass non-null views in the roles listed here.
   */
  public ItemDownloadsDeletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton container, @NonNull AppCompatTextView statusHintText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = container;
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
  public static ItemDownloadsDeletedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.container;
      AppCompatImageButton container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Only confirms the view exists; the value is dropped once the check passes.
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

      id = R.id.userText;
      AppCompatTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new ItemDownloadsDeletedBinding((ConstraintLayout) rootView, container,
          statusHintText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDownloadsDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it. Attaching happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_downloads_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
