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

/**
 * Binding for item_error. tvTitle is the view with id userText; errorView is the ErrorView with id
 * errorView.
 */
public final class ItemErrorBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ErrorView errorView;

  public ItemErrorBinding(@NonNull AppCompatTextView job, @NonNull ErrorView parent) {
    this.tvTitle = job;
    this.errorView = parent;
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // userText is checked before errorView, so if both are absent the message names userText.
    missingId: {
      id = R.id.userText;
      AppCompatTextView job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The root is only cast, not stored.
      ItemErrorBinding binding = new ItemErrorBinding(job, parent);
      binding.root = (ConstraintLayout) rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_error, parent, false);
    if (attachToParent) {
      // Here parent is the method argument, not the field, and it must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
