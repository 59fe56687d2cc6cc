/*
 * Binds the item_downloads_error layout. bind checks six children, casts the root to
 * ConstraintLayout and stores all seven views under names that differ from their ids. The root
 * goes to the field named container, while the child whose id is container goes to buttonMore.
 * image, infoContainer, statusHintText, titleText and userText map to imagePreview, actionsLayout,
 * textError, textTitle and textSubtitle. A missing child makes bind throw a NullPointerException
 * with its resource name, and both inflate overloads end in bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemDownloadsErrorBinding implements ViewBinding {
  /**
   * Holds the root ConstraintLayout, not the child whose id is container; getRoot returns this
   * field.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * This is the child whose id is container.
   */
  @NonNull
  public final AppCompatImageButton buttonMore;

  @NonNull
  public final ShapeableImageView imagePreview;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textSubtitle;

  /**
   * Parameter names follow the layout ids, while the fields use the new names. The argument order
   * in bind must match this list exactly, because swapping two text views would still compile and
   * put each one in the other's field.
   */
  public ItemDownloadsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton container, @NonNull ShapeableImageView image,
      @NonNull LinearLayout infoContainer, @NonNull AppCompatTextView statusHintText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView userText) {
    this.container = rootView;
    this.buttonMore = container;
    this.imagePreview = image;
    this.actionsLayout = infoContainer;
    this.textError = statusHintText;
    this.textTitle = titleText;
    this.textSubtitle = userText;
  }

  // The root, the row, is kept.
  @Override
  @NonNull
  public View getRoot() {
    return container;
  }

  @NonNull
  public static ItemDownloadsErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // Lookup order decides which child is named when several are missing. With both image and
    // userText absent, the message names image, because image is checked earlier.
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

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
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

      // The cast comes only after all six children are found, so a layout with a missing child
      // reports that child before the root type is checked.
      return new ItemDownloadsErrorBinding((ConstraintLayout) rootView, container, image,
          infoContainer, statusHintText, titleText, userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDownloadsErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added to the parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_downloads_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
