/*
 * Binds the item_downloads_info_download layout but keeps only the status text view as a field.
 * bind requires five children: button, container, progressBar, statusHintText and userText. It
 * then passes three of them plus the root to the constructor, which stores just statusHintText.
 * getRoot therefore derives the root from that view's parent. The inflate overloads inflate the
 * layout unattached, optionally add it to the parent and call bind.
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

public final class ItemDownloadsInfoDownloadBinding implements ViewBinding {
  /**
   * The only field, and getRoot depends on it as well.
   */
  @NonNull
  public final AppCompatTextView statusHintText;

  public ItemDownloadsInfoDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageButton container,
      @NonNull AppCompatTextView statusHintText) {
    this.statusHintText = statusHintText;
  }


  // The status text sits right in the root.
  @Override
  @NonNull
  public View getRoot() {
    // Computed on each call from the status text's parent. The result equals the view passed to
    // bind only when statusHintText is that view's direct child.
    return (View) statusHintText.getParent();
  }

  @NonNull
  public static ItemDownloadsInfoDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // Lookups stop at the first absent child. For a layout missing both progressBar and userText,
    // id holds R.id.progressBar when the block is left, so progressBar is the one named.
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

      id = R.id.userText;
      AppCompatTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // The root must pass this ConstraintLayout cast, even though the binding later reaches the
      // root only through the status text.
      return new ItemDownloadsInfoDownloadBinding((ConstraintLayout) rootView, button, container,
          statusHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDownloadsInfoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsInfoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params during inflation. The root is attached below only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_downloads_info_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
