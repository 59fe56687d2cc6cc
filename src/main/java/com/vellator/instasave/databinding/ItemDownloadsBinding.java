/*
 * Binds the item_downloads layout to typed fields. bind takes a root that is already inflated,
 * finds seven required children by id and wraps them, together with the root, in a holder whose
 * fields are final. Both inflate overloads inflate the layout without attaching it and add it to
 * the parent themselves when asked. They then hand the root to bind, so every instance goes
 * through the same checks. A missing child stops bind with a NullPointerException naming that
 * child, and a root that is not a ConstraintLayout fails on the cast.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemDownloadsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as ConstraintLayout, so callers get that
   * type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the child whose id is container, held as an image button. Every view field is final
   * and set once in the constructor, so a binding never switches to a different view.
   */
  @NonNull
  public final AppCompatImageButton container;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView statusHintText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView userText;

  /**
   * Private, so bind is the only way to build an instance, and every field has been found non-null
   * before construction.
   */
  private ItemDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton container, @NonNull ShapeableImageView image,
      @NonNull LinearLayout infoContainer, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView statusHintText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView userText) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.infoContainer = infoContainer;
    this.progressBar = progressBar;
    this.statusHintText = statusHintText;
    this.titleText = titleText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // The labeled block lets a failed lookup jump out while id still holds the id being searched
    // for. The code after the block needs that value to build its message.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The root must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ItemDownloadsBinding(root, container, image, infoContainer, progressBar,
          statusHintText, titleText, userText);
    }
    // Reached only through a break. For R.id.image the message would end in
    // com.vellator.instasave:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means inflation has no parent from which to generate layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and any
    // attaching happens below. This way bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_downloads, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated roots go through the same checks as roots passed to bind directly.
    return bind(root);
  }
}
