/*
 * Binds the item_help_download_audio layout, whose root is a ScrollView; no children are looked
 * up. bind only rejects a null view and casts it, and the inflate overloads inflate unattached,
 * optionally add the root to the parent and then call bind.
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

public final class ItemHelpDownloadAudioBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  public ItemHelpDownloadAudioBinding(@NonNull ScrollView rootView) {
    this.scrollView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return scrollView;
  }

  @NonNull
  public static ItemHelpDownloadAudioBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView raises ClassCastException here.
    return new ItemHelpDownloadAudioBinding((ScrollView) rootView);
  }

  @NonNull
  public static ItemHelpDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is passed to bind, so it must be a ScrollView.
    View root = inflater.inflate(R.layout.item_help_download_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
