/*
 * Binds the rate-app dialog layout. bind looks up two buttons and two text views in order and
 * stores them, with the ConstraintLayout root, in the fields a to e. The first missing id ends
 * bind with a NullPointerException naming it.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;

  /**
   * b holds R.id.rateNoButton and c holds R.id.rateYesButton. Only the constructor's argument
   * order fixes this, so swapping the arguments swaps the buttons.
   */
  @NonNull
  public final MaterialButton b;

  @NonNull
  public final MaterialButton c;

  /**
   * d holds R.id.textView5 and e holds R.id.textView2.
   */
  @NonNull
  public final AppCompatTextView d;

  @NonNull
  public final AppCompatTextView e;

  public DialogRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialButton button1, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView1) {
    this.a = rootView;
    this.b = button;
    this.c = button1;
    this.d = textView;
    this.e = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rateNoButton;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rateYesButton;
      MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were found.
      return new DialogRateAppBinding((ConstraintLayout) rootView, button, button1, textView,
          textView1);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
