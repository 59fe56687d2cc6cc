/*
 * Binds the player control layout. bind requires five children: the duration and position text
 * views, the pause and play image views and the slider view. Only the slider is kept, as
 * controlView, and the root goes into a separate field after construction. A missing child ends
 * bind with a NullPointerException naming its id.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
  @NonNull
  public final View controlView;

  /**
   * The constructor takes only the slider view, so getRoot returns null until bind sets root.
   */
  public ExoPlayerControlViewBinding(@NonNull View controlView) {
    this.controlView = controlView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exo_duration;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.exo_play;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.sliderView;
      View controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all five children were
      // found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      ExoPlayerControlViewBinding binding = new ExoPlayerControlViewBinding(controlView);
      // The root is set after construction because the constructor has no root parameter.
      binding.root = constraintLayout;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
