/*
 * Binding for item_help_menu, a layout made of one MaterialButton that is both the root and the
 * btnItem field. inflate creates the button, adds it to the parent if asked, and passes it to
 * bind, which rejects null and casts it.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class ItemHelpMenuBinding implements ViewBinding {
  @NonNull
  public final MaterialButton btnItem;

  public ItemHelpMenuBinding(@NonNull MaterialButton rootView) {
    this.btnItem = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return btnItem;
  }

  @NonNull
  public static ItemHelpMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the button. When attachToParent is true,
    // addView attaches it instead, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_help_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHelpMenuBinding((MaterialButton) rootView);
  }
}
