/*
 * Binds the media viewer menu dialog layout. Its seven required MaterialButtons are looked up in
 * one order and passed to the constructor in another. The root is not a constructor argument: bind
 * stores it in the root field afterwards, so a binding built directly through the constructor
 * returns null from getRoot. A missing button ends bind with a NullPointerException naming its id.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class DialogMediaViewerMenuBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private LinearLayoutCompat root;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
  @NonNull
  public final MaterialButton subscribeTextView;

  @NonNull
  public final MaterialButton saveTextView;

  @NonNull
  public final MaterialButton addToFavorite;

  @NonNull
  public final MaterialButton shareTextView;

  @NonNull
  public final MaterialButton deleteTextView;

  @NonNull
  public final MaterialButton cancelTextView;

  @NonNull
  public final MaterialButton viewInstagramTextView;

  /**
   * Parameters map to fields by position, from the first (subscribeTextView) through the seventh
   * (viewInstagramTextView).
   */
  public DialogMediaViewerMenuBinding(@NonNull MaterialButton button,
      @NonNull MaterialButton button1, @NonNull MaterialButton button2,
      @NonNull MaterialButton button3, @NonNull MaterialButton button4,
      @NonNull MaterialButton button5, @NonNull MaterialButton button6) {
    this.subscribeTextView = button;
    this.saveTextView = button1;
    this.addToFavorite = button2;
    this.shareTextView = button3;
    this.deleteTextView = button4;
    this.cancelTextView = button5;
    this.viewInstagramTextView = button6;
  }

  @NonNull
  public static DialogMediaViewerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaViewerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_media_viewer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaViewerMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_open_profile;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.menu_download;
      MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton button4 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      MaterialButton button5 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.node_download_as_story;
      MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.node_save_to_vault;
      MaterialButton button6 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. The cast runs only after all seven buttons were
      // found.
      LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView;

      // The argument order differs from the lookup order. Traced through the constructor:
      // menu_open_profile goes to subscribeTextView, menu_download to saveTextView, button3 to
      // addToFavorite, button4 to shareTextView, button5 to deleteTextView, node_download_as_story
      // to cancelTextView and node_save_to_vault to viewInstagramTextView.
      DialogMediaViewerMenuBinding binding = new DialogMediaViewerMenuBinding(button, button2, button3, button4, button5,
          button1, button6);
      // The root is set after construction because the constructor has no root parameter.
      binding.root = linearLayoutCompat;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
