/*
 * Binds the fragment_main layout, whose root is itself the RtlViewPager. bind casts the inflated
 * root directly, with no child lookup, and getRoot returns that same pager.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.vellator.instasave.R;

public final class FragmentMainBinding implements ViewBinding {
  public final RtlViewPager viewPager;

  public FragmentMainBinding(RtlViewPager pager) {
    this.viewPager = pager;
  }

  @NonNull
  @Override
  public RtlViewPager getRoot() {
    return viewPager;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RtlViewPager pager = (RtlViewPager) rootView;

    return new FragmentMainBinding(pager);
  }
}
