/*
 * Binds the item_help_download_stories_overview layout, whose root view is a ScrollView with no
 * other bound children. inflate builds the view, adds it to a parent if asked, and hands it to
 * bind, which returns the binding holding that root.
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

public final class ItemHelpDownloadStoriesOverviewBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ItemHelpDownloadStoriesOverviewBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ItemHelpDownloadStoriesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpDownloadStoriesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_download_stories_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpDownloadStoriesOverviewBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below and leave getRoot returning null, so it is rejected
    // here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHelpDownloadStoriesOverviewBinding((ScrollView) rootView);
  }
}
