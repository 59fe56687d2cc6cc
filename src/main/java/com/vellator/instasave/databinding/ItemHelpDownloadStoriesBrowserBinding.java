/*
 * Wraps the inflated item_help_download_stories_browser layout, whose root is a single ScrollView,
 * as a ViewBinding. Both inflate overloads lead into bind, which rejects a null view and casts the
 * root. The ScrollView is the only field, and getRoot returns it.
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

public final class ItemHelpDownloadStoriesBrowserBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ItemHelpDownloadStoriesBrowserBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ItemHelpDownloadStoriesBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpDownloadStoriesBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout params. Attaching
    // is done by addView below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_help_download_stories_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpDownloadStoriesBrowserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHelpDownloadStoriesBrowserBinding((ScrollView) rootView);
  }
}
