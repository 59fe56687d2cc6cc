/*
 * Gives typed access to the views of the fragment_help_details layout. The inflate methods build
 * the tree, and bind requires tabLayout, toolbar and viewPager in that order, then a
 * ConstraintLayout root. The three children are kept. The root is not stored, so getRoot reaches
 * it through the TabLayout's parent.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentHelpDetailsBinding implements ViewBinding {
  /**
   * Holds the view with ID tabLayout. getRoot depends on it.
   */
  public final TabLayout tabLayout;

  public final AppToolbar toolbar;

  /**
   * Holds the ViewPager2 with ID viewPager.
   */
  public final ViewPager2 viewPager;

  public FragmentHelpDetailsBinding(TabLayout tabLayout, AppToolbar toolbar,
      ViewPager2 viewPager) {
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  // The tabs sit right in the root.
  @Override
  @NonNull
  public View getRoot() {
    // Returns the group that directly holds the tabs, cast from ViewParent to View.
    return (View) tabLayout.getParent();
  }

  @NonNull
  public static FragmentHelpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_help_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpDetailsBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new FragmentHelpDetailsBinding(tabLayout, toolbar, viewPager);
    }
    // Reports the first missing ID by full name, for example one ending with "id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
