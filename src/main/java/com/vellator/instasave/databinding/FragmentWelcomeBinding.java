/*
 * Binds the welcome layout, whose root is itself a ViewPager2, so one object is both the root and
 * the viewPager field. bind needs no id lookup and only casts the given root.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.vellator.instasave.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  public final ViewPager2 viewPager;

  public FragmentWelcomeBinding(ViewPager2 viewPager) {
    // rootView and viewPager are the same object.
    this.rootView = viewPager;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when asked.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and give a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a ViewPager2.
    return new FragmentWelcomeBinding((ViewPager2) rootView);
  }
}
