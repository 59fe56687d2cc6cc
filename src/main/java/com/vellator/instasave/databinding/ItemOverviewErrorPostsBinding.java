/*
 * Checks that an inflated item_overview_error_posts layout has its value_tv text and error_view,
 * then returns an empty binding that holds none of them. inflate builds the tree and defers to
 * bind; a missing view throws naming it, and a root that is not a ConstraintLayout throws
 * ClassCastException at the cast.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.error.ErrorView;

public final class ItemOverviewErrorPostsBinding implements ViewBinding {
  @NonNull
  public static ItemOverviewErrorPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewErrorPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves the root unattached so the method can add it itself; with attachToParent true a
    // null parent throws.
    View root = inflater.inflate(R.layout.item_overview_error_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewErrorPostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.value_tv;
      AppCompatTextView valueTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.error_view;
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root view is required to be a ConstraintLayout
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      return new ItemOverviewErrorPostsBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
