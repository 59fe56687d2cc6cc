/*
 * Binds the profile icon dialog layout. bind requires a view button and a save button and keeps
 * them with the LinearLayout root, and two getters return the buttons under the names the dialog
 * uses. A missing button ends bind with a NullPointerException naming its id.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class DialogProfileIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  public DialogProfileIconBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialButton button1) {
    this.rootView = rootView;
    this.button = button;
    this.button1 = button1;
  }

  @NonNull
  public static DialogProfileIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_profile_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_icon_view_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.profile_icon_save_button;
      MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both buttons were found; any other root type
      // throws ClassCastException.
      return new DialogProfileIconBinding((LinearLayout) rootView, button, button1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The dialog's buttons under the names the dialog uses.
  public MaterialButton getViewPictureButton() {
    // button holds the view found under R.id.profile_icon_view_button.
    return button;
  }

  public MaterialButton getSaveButton() {
    // button1 holds the view found under R.id.profile_icon_save_button.
    return button1;
  }
}
