/*
 * Binds the item_downloads_media_download layout as a holder that only checks. bind verifies in a
 * fixed order that six children exist, then keeps nothing but the root ConstraintLayout. No child
 * view is exposed as a field. Either inflate overload inflates the layout unattached, optionally
 * adds the root to the parent and passes it through bind. An incomplete layout therefore fails at
 * inflation time with a NullPointerException naming the first missing child.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class ItemDownloadsMediaDownloadBinding implements ViewBinding {
  // Bind keeps only the root.
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind after every check has passed.
   */
  private ItemDownloadsMediaDownloadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned as View even though the stored field is a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemDownloadsMediaDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // The checks run in the order button, container, progressBar, statusHintText, titleHintText,
    // userText. For a layout missing container and userText, the break happens at container.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      AppCompatImageButton container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.titleHintText;
      AppCompatTextView titleHintText = ViewBindings.findChildViewById(rootView, id);
      if (titleHintText == null) {
        break missingId;
      }

      id = R.id.userText;
      AppCompatTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ItemDownloadsMediaDownloadBinding(root);
    }
    // Only reached on a missing child. The name is in package:type/name form, such as
    // com.vellator.instasave:id/titleHintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDownloadsMediaDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsMediaDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root; the parent is used for
    // layout params and, on request, for addView.
    View root = inflater.inflate(R.layout.item_downloads_media_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
