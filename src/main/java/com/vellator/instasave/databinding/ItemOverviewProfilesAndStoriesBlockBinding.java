/*
 * Binds the item_overview_profiles_and_stories_block layout, whose root ConstraintLayout holds a
 * title, a RecyclerView for content and an empty-state text. inflate builds the view tree and
 * delegates to bind. bind resolves the three children by id in a fixed order and fails fast if any
 * is absent, so callers get either a complete binding or an exception.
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

public final class ItemOverviewProfilesAndStoriesBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemOverviewProfilesAndStoriesBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentList, @NonNull AppCompatTextView emptyText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewProfilesAndStoriesBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewProfilesAndStoriesBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build matching layout params
    // without adding the view; the attachToParent branch adds it separately.
    View root = inflater.inflate(R.layout.item_overview_profiles_and_stories_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewProfilesAndStoriesBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemOverviewProfilesAndStoriesBlockBinding((ConstraintLayout) rootView,
          contentList, emptyText, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so a missing tvEmpty yields a message ending in id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
