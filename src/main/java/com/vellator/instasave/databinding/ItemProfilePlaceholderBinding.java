/*
 * Binds the profile placeholder row: bind checks that both placeholder children exist, casts the
 * root to ShimmerFrameLayout and keeps all three, while the inflate overloads only inflate,
 * optionally attach and delegate to bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vellator.instasave.R;

/**
 * The two placeholder views are kept. The root is type-checked in bind and stored.
 */
public final class ItemProfilePlaceholderBinding implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  /**
   * Leaves the root null, so getRoot returns null for instances made this way; only bind passes a
   * real root through the private constructor.
   */
  public ItemProfilePlaceholderBinding(@NonNull View placeholderOne,
      @NonNull View placeholderTwo) {
    this(null, placeholderOne, placeholderTwo);
  }

  private ItemProfilePlaceholderBinding(@Nullable ShimmerFrameLayout rootView,
      @NonNull View placeholderOne, @NonNull View placeholderTwo) {
    this.rootView = rootView;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_profile_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePlaceholderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the thrown message names the missing placeholder, for
    // example placeholder_two when only the first one is found.
    int id;
    missingId: {
      id = R.id.placeholder_one;
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = R.id.placeholder_two;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      // The root must be a shimmer layout
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;
      // The cast above runs only after both children are found, so a root of the wrong type that
      // also lacks a child reports the missing ID, not a ClassCastException.
      return new ItemProfilePlaceholderBinding(shimmerLayout, placeholderOne, placeholderTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
