/*
 * Binds the item_main_post layout: a CardView holding a content FrameLayout, three image views, a
 * progress bar and a text view. bind looks up the six children by ID in order and reports the
 * first missing ID, or builds the binding from them. The constructor takes the root from the
 * content layout's parent, so that FrameLayout must be a direct child of the CardView.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ItemMainPostBinding implements ViewBinding {
  @NonNull
  public final FrameLayout cancelView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatImageView postTypeIcon;

  @NonNull
  public final AppCompatImageView errorView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Set from the content layout's parent, not from the view passed to bind. It is the same view
   * only while the FrameLayout sits directly inside the CardView.
   */
  @NonNull
  public final CardView root;

  public ItemMainPostBinding(@NonNull FrameLayout contentLayout, @NonNull AppCompatImageView imageFirst,
      @NonNull AppCompatImageView imageSecond, @NonNull AppCompatImageView imageThird,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText) {
    // Field names differ from the view IDs. content_layout becomes cancelView, image_first becomes
    // thumbnail, image_second becomes postTypeIcon, image_third becomes errorView, progress_bar
    // becomes progressView and title_text becomes countText.
    this.cancelView = contentLayout;
    this.thumbnail = imageFirst;
    this.postTypeIcon = imageSecond;
    this.errorView = imageThird;
    this.progressView = progressBar;
    this.countText = titleText;
    // If the FrameLayout's parent is not a CardView, this cast throws ClassCastException. A
    // FrameLayout with no parent leaves root null.
    this.root = (CardView) contentLayout.getParent();
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPostBinding bind(@NonNull View rootView) {
    // Fails early if the root is not a CardView.
    CardView root = (CardView) rootView;
    // id always holds the resource ID being looked up. After a break out of the labeled block, it
    // names the first required view that was not found.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_first;
      AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      AppCompatImageView imageThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemMainPostBinding(contentLayout, imageFirst, imageSecond, imageThird,
          progressBar, titleText);
    }
    // getResourceName turns the numeric ID into its resource name for the message. This line is
    // reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
