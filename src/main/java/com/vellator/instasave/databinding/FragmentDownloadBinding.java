package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellator.instasave.R;

/**
 * Keeps the cancel image button, exposed as backButton, and the root layout. lottie_view,
 * text_vew_title2 and text_view_subtitle must exist but are not kept.
 */
public final class FragmentDownloadBinding implements ViewBinding {
  public final AppCompatImageButton backButton;

  private ConstraintLayout rootView;

  public FragmentDownloadBinding(AppCompatImageButton backButton) {
    this.backButton = backButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params, because the view is inflated detached. attachToParent set
   * to true with a null parent throws from addView.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four lookups are required, although only the first result is stored. The error names the
   * first missing ID in this order.
   */
  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.image_button_cancel;
      AppCompatImageButton imageButtonBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.text_vew_title2;
      AppCompatTextView textVewTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textVewTitle2 == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      AppCompatTextView textViewSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // The cast result is kept as the root. A root that is not a ConstraintLayout still throws a
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      FragmentDownloadBinding binding = new FragmentDownloadBinding(imageButtonBack);
      binding.rootView = rootLayout;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
