/*
 * Binds the item_downloads_worker_info layout, keeping the button and four text views under new
 * names but not the root. bind checks six children in order, and progressBar is required but not
 * stored. titleText, titleHintText, infoText and userText become tvTitle, tvProgress, tvMessage
 * and tvSubtitle. getRoot derives the root from the button's parent, and both inflate overloads
 * end in bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class ItemDownloadsWorkerInfoBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  /**
   * Public and takes no root, so the root this binding reports can only come from the button's
   * parent.
   */
  public ItemDownloadsWorkerInfoBinding(@NonNull MaterialButton button,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleHintText,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView userText) {
    this.button = button;
    this.tvTitle = titleText;
    // The view with id titleHintText is exposed as tvProgress.
    this.tvProgress = titleHintText;
    this.tvMessage = infoText;
    this.tvSubtitle = userText;
  }


  // The button sits right in the root.
  @Override
  @NonNull
  public View getRoot() {
    // Computed on each call. It matches the view given to bind only when the button is that view's
    // direct child.
    return (View) button.getParent();
  }

  @NonNull
  public static ItemDownloadsWorkerInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Required for bind to succeed even though it is not passed on. A layout without progressBar
      // fails here before titleText is looked up.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleHintText;
      AppCompatTextView titleHintText = ViewBindings.findChildViewById(rootView, id);
      if (titleHintText == null) {
        break missingId;
      }

      id = R.id.infoText;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.userText;
      AppCompatTextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The arguments follow the constructor's order: button, titleText, titleHintText, infoText,
      // userText. Reordering them would move text views into the wrong fields without a compile
      // error.
      return new ItemDownloadsWorkerInfoBinding(button, titleText, titleHintText, infoText,
          userText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDownloadsWorkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsWorkerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added to the parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_downloads_worker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
