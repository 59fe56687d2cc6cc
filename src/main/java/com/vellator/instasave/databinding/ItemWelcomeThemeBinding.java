/*
 * Binds the welcome theme page: bind requires a button, a recycler view and two text views under a
 * ConstraintLayout root. It keeps the root, the button and the recycler view, and discards the
 * text views after checking them. Both inflate overloads inflate, optionally attach and then call
 * bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class ItemWelcomeThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemWelcomeThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent after inflation, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_welcome_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeThemeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the exception names the first absent view in the order
    // button, theme_recycler_view, theme_text_view, text_view; with only text_view missing, the
    // message names text_view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.theme_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The two text views are presence checks only: they must exist and be AppCompatTextView, but
      // they are not stored.
      id = R.id.theme_text_view;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.text_view;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must be a constraint layout
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      // Reached only after all four checks pass, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      return new ItemWelcomeThemeBinding(constraintLayout, button, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
