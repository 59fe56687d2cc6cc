/*
 * Wraps one inflated profile-media cell so callers reach each child through a final field instead
 * of repeated lookups. The cell is a card holding a check box, a frame layout, three image views
 * and a text view. Both inflate overloads end in bind, which resolves every child, casts the root
 * to CardView and builds the instance. The getters near the end return the same field objects, and
 * an instance holds no other state.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ItemProfileMediaBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView textView;

  public ItemProfileMediaBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView = textView;
  }

  @NonNull
  public static ItemProfileMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and then calls addView only when attachToParent is
   * true, so the parent still supplies layout parameters during inflation. Passing true with a
   * null parent fails at addView.
   */
  @NonNull
  public static ItemProfileMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMediaBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so a break out of the labelled block
    // leaves the error below naming exactly the absent view. For example, if the check box is
    // found but the frame layout is not, the message ends in id/frame_layout.
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast only after the check box lookup succeeds; a root that is not a CardView
      // throws ClassCastException here instead of the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemProfileMediaBinding(cardView, checkBox, frameLayout, imageView1,
          imageView2, imageView3, textView);
    }
    // Reached only through a break, since the success path returns inside the block;
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The cell's views under the names its holder uses.
  public AppCompatImageView getThumbnail() {
    return imageView1;
  }

  public AppCompatImageView getTypeIcon() {
    return imageView2;
  }

  public AppCompatImageView getStateIcon() {
    return imageView3;
  }

  public AppCompatTextView getTitle() {
    return textView;
  }

  public FrameLayout getSelectedOverlay() {
    return frameLayout;
  }
}
