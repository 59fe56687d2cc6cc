/*
 * Wraps the inflated profile layout and gives the profile screen typed references to its views.
 * Callers either call inflate, which builds the tree from R.layout.fragment_profile and passes it
 * to bind, or call bind on a tree they already hold. bind resolves every required id before it
 * builds the object, so a binding never exists with a missing view. The fields are fixed at
 * construction, while getRoot and the last two lookups search the live tree on each call. The
 * getters under the root return the same field objects under second names, so either name reaches
 * one view.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.vellator.instasave.view.video.AppPlayer;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.vellator.instasave.R;
import com.vellator.instasave.view.error.ErrorView;
import com.vellator.instasave.view.toolbar.AppToolbar;
import com.vellator.instasave.view.toolbar.InsetsCollapsingToolbarLayout;

public final class FragmentProfileBinding implements ViewBinding {
  public final MaterialButton button;

  public final AppCompatCheckBox checkBox;

  public final CoordinatorLayout coordinatorLayout;

  public final CardView cardView;

  public final AppCompatImageButton leftImageButton;

  public final AppCompatImageButton rightImageButton;

  public final ProgressBar progressBar;

  /**
   * Filled from R.id.profileRecyclerView, not from an id named recyclerView.
   */
  public final RecyclerView recyclerView;

  /**
   * Filled from R.id.profileScrollView.
   */
  public final NestedScrollView scrollView;

  public final TabLayout tabLayout;

  public final AppToolbar toolbar;

  /**
   * Typed as a plain View, so whatever view carries R.id.headerView is accepted without a cast.
   */
  public final View headerView;

  public final ErrorView errorView;

  public final ViewPager2 viewPager;

  public FragmentProfileBinding(MaterialButton button, AppCompatCheckBox checkBox,
      CoordinatorLayout coordinatorLayout, CardView cardView, AppCompatImageButton leftImageButton,
      AppCompatImageButton rightImageButton, ProgressBar progressBar, RecyclerView recyclerView,
      NestedScrollView scrollView, TabLayout tabLayout, AppToolbar toolbar, View headerView,
      ErrorView errorView, ViewPager2 viewPager) {
    
    this.button = button;
    this.checkBox = checkBox;
    this.coordinatorLayout = coordinatorLayout;
    this.cardView = cardView;
    this.leftImageButton = leftImageButton;
    this.rightImageButton = rightImageButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.headerView = headerView;
    this.errorView = errorView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no layout params from a container, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to addView below, so bind gets the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, so only the first gap is reported: if R.id.checkBox and
    // R.id.toolbar are both absent, the exception names checkBox.
    missingId: {
      id = R.id.button;
      // Each cast throws ClassCastException when a view with this id exists but has another type.
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.insetsCollapsingToolbarLayout;
      InsetsCollapsingToolbarLayout insetsCollapsingToolbarLayout =
          (InsetsCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (insetsCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.leftImageButton;
      AppCompatImageButton leftImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      AppCompatImageButton rightImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.profileRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.profileScrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout, checked only after every
      // id has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentProfileBinding(button, checkBox,
          coordinatorLayout, cardView, leftImageButton, rightImageButton, progressBar, recyclerView,
          scrollView, tabLayout, toolbar, headerView, errorView, viewPager);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a package:type/entry name, so a missing toolbar gives a message ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The toolbar sits right in the root.
  @Override
  @NonNull
  public View getRoot() {
    // Reads the toolbar's current parent on every call instead of a stored root, so it follows the
    // toolbar and returns null when the toolbar has no parent.
    return (View) toolbar.getParent();
  }

  // The profile screen and its handlers reach these views under other names too.
  public AppCompatCheckBox getCbFavorite() {
    return checkBox;
  }

  /**
   * Same object as getCbFavorite, so state set through one name is state of the one checkbox.
   */
  public AppCompatCheckBox getDownloadButton() {
    return checkBox;
  }

  public CardView getCvDownloadMenu() {
    return cardView;
  }

  /**
   * Same CardView as getCvDownloadMenu.
   */
  public CardView getBottomBar() {
    return cardView;
  }

  public CoordinatorLayout getClContent() {
    return coordinatorLayout;
  }

  /**
   * Returns headerView, typed as View.
   */
  public View getContentContainer() {
    return headerView;
  }

  public MaterialButton getActionButton() {
    return button;
  }

  public AppCompatImageButton getHeaderButton() {
    return rightImageButton;
  }

  public AppCompatImageButton getInfoButton() {
    return leftImageButton;
  }

  public TextView getTvCount() {
    // Searched from getRoot on every call and never checked by bind, so this returns null when the
    // tree has no R.id.tvCount. The generic findViewById throws ClassCastException if the view is
    // not a TextView. A null getRoot makes it throw NullPointerException.
    return getRoot().findViewById(R.id.tvCount);
  }

  public AppPlayer getPlayerView() {
    // Same on-demand lookup for R.id.playerView, which returns null when that id is absent.
    return getRoot().findViewById(R.id.playerView);
  }
}
