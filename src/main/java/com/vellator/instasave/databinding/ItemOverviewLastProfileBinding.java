/*
 * Wraps the views of the item_overview_last_profile layout. inflate creates the layout and hands
 * its root to bind, which looks up the delete icon, the user image and the username text by id and
 * stores them in final fields for direct access. bind can also be called on a view that is already
 * inflated. Either way, all views are resolved once, up front.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class ItemOverviewLastProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final AppCompatTextView usernameText;

  public ItemOverviewLastProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteImage, @NonNull ShapeableImageView userImage,
      @NonNull AppCompatTextView usernameText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.userImage = userImage;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewLastProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewLastProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so parent still supplies the
    // layout params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_overview_last_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewLastProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view, and the error names exactly that one.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // All three views were found. rootView must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemOverviewLastProfileBinding((ConstraintLayout) rootView, deleteImage, userImage,
          usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
