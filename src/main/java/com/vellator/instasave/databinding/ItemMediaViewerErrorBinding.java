/*
 * Binds the item_media_viewer_error layout, whose ConstraintLayout root contains an ErrorView.
 * bind finds error_view and throws with its resource name if it is absent. It then casts the root,
 * builds the binding from the ErrorView, and sets the private root field that getRoot returns.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.error.ErrorView;

public final class ItemMediaViewerErrorBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
  /**
   * Declared after getRoot but set in the constructor. It is the only child this binding holds.
   */
  @NonNull
  public final ErrorView errorView;

  public ItemMediaViewerErrorBinding(@NonNull ErrorView errorView) {
    this.errorView = errorView;
  }

  @NonNull
  public static ItemMediaViewerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaViewerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_viewer_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaViewerErrorBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block has one exit, so the error message can only name
    // error_view.
    int id;
    missingId: {
      id = R.id.error_view;
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Fails if the root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      ItemMediaViewerErrorBinding binding = new ItemMediaViewerErrorBinding(errorView);
      // The constructor does not take the root, so this assignment is what makes getRoot return
      // the layout's top view.
      binding.root = root;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
