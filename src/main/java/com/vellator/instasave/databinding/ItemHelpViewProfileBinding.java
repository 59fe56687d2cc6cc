/*
 * Binds the item_help_view_profile layout by keeping its root ScrollView, which getRoot returns.
 * inflate builds the layout, adds it to the parent only when asked, and leaves the null check and
 * cast to bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellator.instasave.R;

public final class ItemHelpViewProfileBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ItemHelpViewProfileBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ItemHelpViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root gets layout params that fit that
    // parent. addView below attaches it when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_help_view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpViewProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHelpViewProfileBinding((ScrollView) rootView);
  }
}
