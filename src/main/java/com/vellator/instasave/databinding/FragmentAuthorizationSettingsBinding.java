/*
 * Gives typed access to the views of the fragment_authorization_settings layout. The inflate
 * methods build the view tree, and bind checks seven IDs in order and throws on the first absent
 * one. Only the button, the radio group, the AppToolbar and the CoordinatorLayout root are kept.
 * linear_layout, scroll_view and both title text views must exist, but they are dropped after the
 * check.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentAuthorizationSettingsBinding implements ViewBinding {
  /**
   * Holds the view with ID button_next.
   */
  public final MaterialButton btnLearnMore;

  /**
   * Holds the view with ID radio_group.
   */
  public final RadioGroup rgUserAgents;

  public final AppToolbar toolbar;

  /**
   * The inflated root, returned by getRoot.
   */
  public final CoordinatorLayout vgRoot;

  /**
   * Stores the arguments in order into btnLearnMore, rgUserAgents, toolbar and vgRoot. Nothing is
   * looked up or checked here.
   */
  public FragmentAuthorizationSettingsBinding(MaterialButton buttonNext, RadioGroup radioGroup,
      AppToolbar toolbar, CoordinatorLayout rootView) {
    this.btnLearnMore = buttonNext;
    this.rgUserAgents = radioGroup;
    this.toolbar = toolbar;
    this.vgRoot = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return vgRoot;
  }

  @NonNull
  public static FragmentAuthorizationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_authorization_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationSettingsBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button_next;
      MaterialButton buttonNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // linear_layout and, further down, scroll_view and both title text views are required but
      // never passed on.
      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A view under toolbar that is not an AppToolbar throws ClassCastException here, not the
      // missing-view error.
      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_2;
      AppCompatTextView textViewTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      // The root is cast after all seven lookups succeed. A root that is not a CoordinatorLayout
      // throws ClassCastException.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
      return new FragmentAuthorizationSettingsBinding(buttonNext, radioGroup, toolbar,
          rootLayout);
    }
    // Turns the int ID into its package:id/entry name. A missing radio_group yields a message
    // ending with "id/radio_group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
