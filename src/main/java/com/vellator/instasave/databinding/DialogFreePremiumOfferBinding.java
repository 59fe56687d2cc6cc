/*
 * Binds the free-premium offer dialog layout. bind checks the required children in a fixed order
 * and keeps the try button, image button, animation, product view, scroll view and six feature
 * rows with the ConstraintLayout root. The feature rows are gathered in a loop into an array,
 * which the constructor unpacks by index. The first missing id ends bind with a
 * NullPointerException naming it.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;
import com.vellator.instasave.view.product.PremiumProductView;

/**
 * Keeps the views the offer sheet sets, but bind() also requires priceLayout, textView and
 * textView2. Any of them missing aborts the binding.
 */
public final class DialogFreePremiumOfferBinding implements ViewBinding {
  /**
   * This field holds the view found under R.id.offer_try_button.
   */
  @NonNull
  public final MaterialButton a;

  /**
   * This field holds the view found under R.id.imageButton.
   */
  @NonNull
  public final AppCompatImageButton b;

  // The premium features the offer lists, one row each, and its animation.
  @NonNull
  public final AppCompatTextView c, d, e, f, g, h;

  /**
   * This field holds the view found under R.id.offer_animation.
   */
  @NonNull
  public final LottieAnimationView i;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PremiumProductView productView;

  /**
   * This field holds the view found under R.id.horizontal_scroll.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  public DialogFreePremiumOfferBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull AppCompatImageButton imageButton, @NonNull PremiumProductView productView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LottieAnimationView animationView,
      @NonNull AppCompatTextView[] featureRows) {
    this.rootView = rootView;
    this.a = button;
    this.b = imageButton;
    this.i = animationView;
    // featureRows needs at least six entries, and indexes 0 to 5 go to c through h. A shorter
    // array throws ArrayIndexOutOfBoundsException at one of these lines, after the fields above
    // are already set.
    this.c = featureRows[0];
    this.d = featureRows[1];
    this.e = featureRows[2];
    this.f = featureRows[3];
    this.g = featureRows[4];
    this.h = featureRows[5];
    this.productView = productView;
    this.horizontalScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreePremiumOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreePremiumOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_free_premium_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreePremiumOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.offer_try_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageButton;
      AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.offer_animation;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.productView;
      PremiumProductView productView = (PremiumProductView) ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The feature rows, in the order of the fields c to h.
      int[] rowIds = {R.id.feature_choose_location, R.id.feature_collection_mode,
          R.id.feature_downloaded_media, R.id.feature_last_profiles, R.id.feature_overview,
          R.id.feature_profile_view};
      // The array length comes from rowIds, which has six entries, the count the constructor
      // reads.
      AppCompatTextView[] featureRows = new AppCompatTextView[rowIds.length];
      for (int row = 0; row < rowIds.length; row++) {
        // id is set before each lookup so that a break reports the row that failed. For example,
        // if feature_overview is absent, the loop stops at row 4 with rows 0 to 3 already found,
        // and the message names feature_overview.
        id = rowIds[row];
        featureRows[row] = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (featureRows[row] == null) {
          break missingId;
        }
      }

      // ClassCastException here unless the root is a ConstraintLayout, raised only after all the
      // views were found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new DialogFreePremiumOfferBinding(constraintLayout, button, imageButton, productView,
          horizontalScrollView, lottieAnimationView, featureRows);
    }
    // id still holds the last id tried, which is the missing one, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
