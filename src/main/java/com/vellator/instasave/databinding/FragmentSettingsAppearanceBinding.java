/*
 * Binds the appearance settings layout: a themes list, its scroll container, two switches and the
 * toolbar. Each is exposed as a field and again through a named getter. bind casts the root to
 * CoordinatorLayout before any lookup, then checks six ids in order and throws on the first one
 * missing. getRoot is not stored but climbs two levels up from the toolbar each time it is called.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.AppToolbar;

public final class FragmentSettingsAppearanceBinding implements ViewBinding {
  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final SwitchCompat firstSwitch;

  public final SwitchCompat secondSwitch;

  public final AppToolbar toolbar;

  public FragmentSettingsAppearanceBinding(RecyclerView recyclerView,
      NestedScrollView scrollView, SwitchCompat firstSwitch, SwitchCompat secondSwitch,
      AppToolbar toolbar) {
    
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.toolbar = toolbar;
  }

  /** The layout's root, which holds the toolbar in its column. */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Needs the toolbar two levels below the root. If the toolbar has no parent, the second
    // getParent throws NullPointerException. A grandparent of another type throws
    // ClassCastException.
    return (CoordinatorLayout) toolbar.getParent().getParent();
  }

  // The names the appearance screen and its presenter use.
  public NestedScrollView getContent() { return scrollView; }
  /**
   * The getters return the fields themselves, so a change made through getRvThemes or getContent
   * shows through recyclerView or scrollView.
   */
  public RecyclerView getRvThemes() { return recyclerView; }
  /**
   * firstSwitch is exposed as the blur switch and secondSwitch as the draw-under-status-bar
   * switch, so swapping their ids in the layout swaps what these names control.
   */
  public SwitchCompat getSwitchBlur() { return firstSwitch; }
  public SwitchCompat getSwitchDrawUnderStatusBar() { return secondSwitch; }

  @NonNull
  public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAppearanceBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException even when
    // every required view exists.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If R.id.toolbar and R.id.titleTextView are both absent, the message names toolbar, the
    // earlier lookup.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.firstSwitch;
      SwitchCompat firstSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      SwitchCompat secondSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A layout without R.id.titleTextView is rejected here, at the last check before the binding
      // is built.
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentSettingsAppearanceBinding(recyclerView,
          scrollView, firstSwitch, secondSwitch, toolbar);
    }
    // Resolves the failed id to its resource name, so the message ends in the id's entry name,
    // such as id/secondSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
