/*
 * Binds the item_media_viewer_audio layout, a ConstraintLayout with an image view and an
 * AppPlayer. bind looks up image_view and then player, throws with the name of the first one
 * missing, and only then casts the root and stores it. The root field is private and filled by
 * bind after construction, so a binding made with the constructor alone returns null from getRoot.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.video.AppPlayer;

public final class ItemMediaViewerAudioBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppPlayer playerView;

  /**
   * Takes only the two children. root is left unset here and is assigned by bind right after
   * construction.
   */
  public ItemMediaViewerAudioBinding(@NonNull AppCompatImageView imageView,
      @NonNull AppPlayer player) {
    this.imageView = imageView;
    this.playerView = player;
  }

  @NonNull
  public static ItemMediaViewerAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaViewerAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_viewer_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaViewerAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.player;
      // The player view in the layout must be an AppPlayer, or this cast throws
      // ClassCastException.
      AppPlayer player = (AppPlayer) ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Fails if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      ItemMediaViewerAudioBinding binding = new ItemMediaViewerAudioBinding(imageView, player);
      // This must run before the binding is returned, because getRoot reads this field and nothing
      // else sets it.
      binding.root = root;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
