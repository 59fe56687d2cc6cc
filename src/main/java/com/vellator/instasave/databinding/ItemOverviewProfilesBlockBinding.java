/*
 * Binds the item_overview_profiles_block layout to a RecyclerView and two text views, with the
 * root kept in a separate field for getRoot. bind requires items_rv, subtitle_tv and value_tv, in
 * that order, and throws naming the first missing one. The root is assigned after construction, so
 * only bindings made through bind or inflate carry it; one built with the constructor alone has a
 * null root.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ItemOverviewProfilesBlockBinding implements ViewBinding {
  // The layout's root, kept for getRoot.
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public final RecyclerView hashtagsRv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView valueTv;

  /**
   * hashtagsRv is filled from items_rv, titleTv from subtitle_tv and valueTv from value_tv, in the
   * order bind finds them.
   */
  public ItemOverviewProfilesBlockBinding(@NonNull RecyclerView hashtagsRv,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView valueTv) {
    this.hashtagsRv = hashtagsRv;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
  }

  @NonNull
  public static ItemOverviewProfilesBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewProfilesBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added by hand when attachToParent is true; a
    // null parent on that path throws.
    View root = inflater.inflate(R.layout.item_overview_profiles_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewProfilesBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.items_rv;
      RecyclerView hashtagsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hashtagsRv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView valueTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root view is required to be a ConstraintLayout
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      // The cast just above throws ClassCastException for a root that isn't a ConstraintLayout;
      // otherwise the root is stored here because the constructor has no slot for it.
      ItemOverviewProfilesBlockBinding binding = new ItemOverviewProfilesBlockBinding(hashtagsRv, titleTv, valueTv);
      binding.root = (ConstraintLayout) rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
