/*
 * Binds the item_help_download_copy_link layout, whose root is a ScrollView and which has no child
 * lookups. bind rejects a null view and casts it, and both inflate overloads inflate unattached,
 * add the root to the parent on request and call bind.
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

public final class ItemHelpDownloadCopyLinkBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ItemHelpDownloadCopyLinkBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ItemHelpDownloadCopyLinkBinding bind(@NonNull View rootView) {
    // Without this check, a null cast to ScrollView would succeed and leave getRoot returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root of another type raises ClassCastException here.
    return new ItemHelpDownloadCopyLinkBinding((ScrollView) rootView);
  }

  @NonNull
  public static ItemHelpDownloadCopyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpDownloadCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes to bind, so it must be a ScrollView; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_help_download_copy_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
