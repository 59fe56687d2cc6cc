/*
 * Binds the item_overview_authorization layout, exposing only its authorize button and keeping the
 * root for getRoot. bind requires three views, authorize_btn, picture_iv and value_tv, and throws
 * naming the first absent one; the image and text are found only to confirm they exist and are not
 * kept. The root is set on the binding after construction, so a binding made with the constructor
 * alone returns null from getRoot.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class ItemOverviewAuthorizationBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public final MaterialButton authorizeBtn;

  public ItemOverviewAuthorizationBinding(@NonNull MaterialButton authorizeBtn) {
    this.authorizeBtn = authorizeBtn;
  }

  @NonNull
  public static ItemOverviewAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, then added by hand
    // when asked; attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.item_overview_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authorize_btn;
      MaterialButton authorizeBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (authorizeBtn == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root view is required to be a ConstraintLayout
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      // The cast just above throws ClassCastException when the root isn't a ConstraintLayout, so
      // bind fails before any binding exists; the root is then assigned here since the constructor
      // doesn't take it.
      ItemOverviewAuthorizationBinding binding = new ItemOverviewAuthorizationBinding(authorizeBtn);
      binding.root = (ConstraintLayout) rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
