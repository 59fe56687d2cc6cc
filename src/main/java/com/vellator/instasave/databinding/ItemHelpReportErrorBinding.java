/*
 * Wraps the item_help_report_error layout, whose root is a ScrollView, so callers reach it through
 * getRoot or the scrollView field, which are the same object. Creation goes from inflate to bind,
 * or straight to bind for a view inflated elsewhere.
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

public final class ItemHelpReportErrorBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ItemHelpReportErrorBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ItemHelpReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpReportErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root is bound, so no child lookup happens. The only failures are a null view or a
    // root that is not a ScrollView.
    return new ItemHelpReportErrorBinding((ScrollView) rootView);
  }
}
