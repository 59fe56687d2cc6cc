/*
 * Binds the item_help_download_share layout, whose root is a ScrollView, without looking up any
 * children. bind rejects null and casts the view, and the inflate overloads inflate unattached,
 * add to the parent when asked and finish in bind.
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

public final class ItemHelpDownloadShareBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ItemHelpDownloadShareBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ItemHelpDownloadShareBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what stops a null root from being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView raises ClassCastException.
    return new ItemHelpDownloadShareBinding((ScrollView) rootView);
  }

  @NonNull
  public static ItemHelpDownloadShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpDownloadShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, bind receives the layout's ScrollView and not the parent;
    // attaching happens only on request.
    View root = inflater.inflate(R.layout.item_help_download_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
