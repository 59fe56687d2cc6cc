/*
 * Binds the simple dialog layout. bind looks up two buttons, an animation, two plain views and two
 * text views, and stores them with the ScrollView root in the fields a to i. The root is cast once
 * into a local before the text-view lookups and again in the constructor call. A missing view ends
 * bind with a NullPointerException naming its id.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellator.instasave.R;

/**
 * Nine fields, named as the dialogs read them. a and g always refer to the same ScrollView, the
 * layout root.
 */
public final class DialogSimpleBinding implements ViewBinding {
  @NonNull
  public final ScrollView a;

  /**
   * b holds R.id.dialogSecondaryButton and c holds R.id.dialogPrimaryButton, so the secondary
   * button comes first.
   */
  @NonNull
  public final AppCompatButton b;

  @NonNull
  public final AppCompatButton c;

  /**
   * This field holds the view found under R.id.dialogAnimation.
   */
  @NonNull
  public final LottieAnimationView d;

  /**
   * e and f hold R.id.view_1 and R.id.view_2 as plain View, so any view type in the layout
   * satisfies bind.
   */
  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final ScrollView g;

  /**
   * h holds R.id.dialogMessage and i holds R.id.textView2.
   */
  @NonNull
  public final AppCompatTextView h;

  @NonNull
  public final AppCompatTextView i;

  public DialogSimpleBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatButton button1, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull View firstView, @NonNull View secondView, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView1) {
    this.a = rootView;
    this.b = button;
    this.c = button1;
    this.d = lottieAnimationView;
    this.e = firstView;
    this.f = secondView;
    this.g = scrollView;
    this.h = textView;
    this.i = textView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return a;
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialogSecondaryButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialogPrimaryButton;
      AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.dialogAnimation;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.view_1;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.view_2;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // This cast comes before the two text-view lookups. A root that is not a ScrollView
      // therefore throws ClassCastException even when dialogMessage or textView2 is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.dialogMessage;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new DialogSimpleBinding((ScrollView) rootView, button, button1, lottieAnimationView,
          firstView, secondView, scrollView, textView, textView1);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
