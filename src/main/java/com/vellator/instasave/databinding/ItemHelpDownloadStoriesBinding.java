/*
 * Gives callers a typed handle on the help layout for downloading stories, whose root view is a
 * ScrollView; both inflate overloads end in bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.vellator.instasave.R;

import java.util.Objects;

public final class ItemHelpDownloadStoriesBinding implements ViewBinding {
  public final ScrollView scrollView;

  public ItemHelpDownloadStoriesBinding(ScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override
  public ScrollView getRoot() {
    return scrollView;
  }

  public static ItemHelpDownloadStoriesBinding bind(View view) {
    Objects.requireNonNull(view, "rootView");
    // The cast throws ClassCastException if the given view is not a ScrollView.
    ScrollView scrollView = (ScrollView) view;
    return new ItemHelpDownloadStoriesBinding(scrollView);
  }

  public static ItemHelpDownloadStoriesBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML get no LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemHelpDownloadStoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent
  ) {
    // Inflating without attaching makes inflate return the layout's own root, which bind needs. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_help_download_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
