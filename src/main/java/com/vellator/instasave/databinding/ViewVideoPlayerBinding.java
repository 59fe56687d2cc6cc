/*
 * Binds the view_video_player layout, which is inflated straight into a caller-supplied container
 * rather than producing its own root. The container therefore becomes rootView, and getRoot
 * returns that same container. bind finds the empty-file, play and preview images, the PlayerView
 * and the ProgressBar beneath it, and throws if any id is missing. rootView is a public field
 * here.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.vellator.instasave.R;

public final class ViewVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView emptyFileImage;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  public ViewVideoPlayerBinding(@NonNull View rootView, @NonNull AppCompatImageView emptyFileImage,
      @NonNull AppCompatImageView playImage, @NonNull AppCompatImageView previewImage,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyFileImage = emptyFileImage;
    this.playImage = playImage;
    this.previewImage = previewImage;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the whole method depends on parent: it is both the attach target
    // and the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because bind works from parent.
    inflater.inflate(R.layout.view_video_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEmptyFile;
      AppCompatImageView emptyFileImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyFileImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed and any container type works.
      return new ViewVideoPlayerBinding(rootView, emptyFileImage, playImage, previewImage,
          playerView, progressBar);
    }
    // The exception names the id of the first failed lookup, in the order ivEmptyFile, ivPlay,
    // ivPreview, playerView, progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
