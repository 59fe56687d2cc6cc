/*
 * Binds the activity_main layout. inflate builds the view tree, and bind finds four required
 * children by id and keeps them together with the CoordinatorLayout root. A missing child stops
 * bind with a NullPointerException naming that view's resource. A layout edit that drops or
 * renames one of these ids therefore fails at bind time, not on first use.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This field holds the view found under R.id.progressBar, so the field name differs from the id.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final HorizontalScrollView svNoConnection;

  @NonNull
  public final AppCompatTextView noConnectionIcon;

  public ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loadingView = progressBar;
    this.svNoConnection = horizontalScrollView;
    this.noConnectionIcon = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attach means the inflated root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps bind working on the
    // inflated root itself. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svNoConnection;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.noConnectionIcon;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise a ClassCastException is thrown, and only
      // after all four children were found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new ActivityMainBinding(coordinatorLayout, frameLayout, progressBar, horizontalScrollView, textView);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
