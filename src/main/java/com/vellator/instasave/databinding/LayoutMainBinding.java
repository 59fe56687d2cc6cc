/*
 * Holds typed references to the views of the main screen so callers skip repeated lookups. bind
 * checks twenty-two required children in a fixed order and the root's type, then passes them
 * positionally to the constructor. The constructor also fills two aliases and eight further fields
 * by searching the root with findViewById. Both inflate overloads end in bind, and every field is
 * final, so the references are fixed once the binding is built.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;
import com.vellator.instasave.view.counter.DownloadCounterView;
import com.vellator.instasave.view.error.ErrorCounterView;
import com.vellator.instasave.view.timer.TimerTextView;
import com.vellator.instasave.view.toolbar.AppToolbar;

import eightbitlab.com.blurview.BlurView;

public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * bind passes the cast root for both this field and rootView, so the two fields refer to one
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AppCompatImageButton btnRefresh;

  @NonNull
  public final AppCompatImageButton btnSettings;

  @NonNull
  public final AppCompatImageButton btnDownloads;

  @NonNull
  public final AppCompatImageButton btnSize;

  @NonNull
  public final AppCompatImageButton btnClear;

  @NonNull
  public final AppCompatImageButton pasteButton;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * A LottieAnimationView, not a button class; bind takes it from R.id.lottie_animation_view_1.
   */
  @NonNull
  public final LottieAnimationView btnFavourites;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final LottieAnimationView backgroundView;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final DownloadCounterView downloadCounter;

  @NonNull
  public final ErrorCounterView vErrorCounter;

  // The download button under the names its callers use.
  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton downloadButton;

  /**
   * Filled in the constructor by findViewById rather than by bind, like the seven fields after it,
   * so bind never fails on its account.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSubscription;

  @NonNull
  public final MaterialButton btnDirectLink;

  @NonNull
  public final MaterialButton btnMessengers;

  @NonNull
  public final MaterialButton btnProfile;

  @NonNull
  public final AppCompatEditText urlInput;

  @NonNull
  public final View tabLayout;

  @NonNull
  public final View contentContainer;

  /**
   * Parameters map by position, not by name: the six image buttons become btnRefresh, btnSettings,
   * btnDownloads, btnSize, btnClear and pasteButton, and the three animation views become
   * btnFavourites, progressView and backgroundView. Reordering parameters here requires the same
   * change to the argument list at the end of bind.
   */
  public LayoutMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull BlurView blurView,
      @NonNull LinearLayout linearLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageButton firstImageButton,
      @NonNull AppCompatImageButton secondImageButton,
      @NonNull AppCompatImageButton thirdImageButton,
      @NonNull AppCompatImageButton fourthImageButton,
      @NonNull AppCompatImageButton fifthImageButton,
      @NonNull AppCompatImageButton sixthImageButton, @NonNull AppCompatImageView imageView,
      @NonNull LottieAnimationView animationView1, @NonNull LottieAnimationView animationView2,
      @NonNull LottieAnimationView animationView3, @NonNull RecyclerView recyclerView,
      @NonNull AppToolbar toolbar, @NonNull AppCompatTextView titleText,
      @NonNull TimerTextView timerText, @NonNull AppCompatTextView subtitleText,
      @NonNull View divider, @NonNull DownloadCounterView downloadCounter,
      @NonNull ErrorCounterView errorCounter) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.blurView = blurView;
    this.bottomPanel = linearLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.topBar = constraintLayout;
    this.btnRefresh = firstImageButton;
    this.btnSettings = secondImageButton;
    this.btnDownloads = thirdImageButton;
    this.btnSize = fourthImageButton;
    this.btnClear = fifthImageButton;
    this.pasteButton = sixthImageButton;
    this.ivArrow = imageView;
    this.btnFavourites = animationView1;
    this.progressView = animationView2;
    this.backgroundView = animationView3;
    this.rvPosts = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.timer = timerText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.downloadCounter = downloadCounter;
    this.vErrorCounter = errorCounter;
    // Both aliases point at the same actionButton object, so a listener or state set through one
    // is seen through the others.
    this.btnDownload = actionButton;
    this.downloadButton = actionButton;
    // These lookups run on every construction and are not checked. findViewById searches the root
    // and all its descendants and returns null for an ID absent from the tree, in which case the
    // field stays null. The generic result is cast to the field type on assignment, so a view of
    // another type throws ClassCastException here.
    this.btnSave = rootView.findViewById(R.id.btnSave);
    this.btnSubscription = rootView.findViewById(R.id.btnSubscription);
    this.btnDirectLink = rootView.findViewById(R.id.btnDirectLink);
    this.btnMessengers = rootView.findViewById(R.id.btnMessengers);
    this.btnProfile = rootView.findViewById(R.id.btnProfile);
    this.urlInput = rootView.findViewById(R.id.urlInput);
    this.tabLayout = rootView.findViewById(R.id.tabLayout);
    this.contentContainer = rootView.findViewById(R.id.contentContainer);
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation; addView follows only when attachToParent is true,
   * which then requires a non-null parent, and bind runs on the root either way.
   */
  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress; each failed lookup breaks out of the labelled block
    // with id unchanged, so the message below identifies it. For instance, if every view up to
    // toolbar is present but main_title_text is absent, id is R.id.main_title_text and the message
    // names main_title_text.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.blur_view;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups pass: a missing action_button,
      // blur_view or button_layout is reported first, and otherwise a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.first_image_button;
      AppCompatImageButton firstImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (firstImageButton == null) {
        break missingId;
      }

      id = R.id.second_image_button;
      AppCompatImageButton secondImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      id = R.id.third_image_button;
      AppCompatImageButton thirdImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdImageButton == null) {
        break missingId;
      }

      id = R.id.fourth_image_button;
      AppCompatImageButton fourthImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthImageButton == null) {
        break missingId;
      }

      id = R.id.fifth_image_button;
      AppCompatImageButton fifthImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fifthImageButton == null) {
        break missingId;
      }

      id = R.id.sixth_image_button;
      AppCompatImageButton sixthImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sixthImageButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view_1;
      LottieAnimationView animationView1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView1 == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view_2;
      LottieAnimationView animationView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view_3;
      LottieAnimationView animationView3 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView3 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.main_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TimerTextView timerText = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.main_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // Only the divider is looked up as a plain View, so any view type under R.id.top_divider is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download_counter;
      DownloadCounterView downloadCounter = (DownloadCounterView) ViewBindings.findChildViewById(rootView, id);
      if (downloadCounter == null) {
        break missingId;
      }

      // error_counter is the last required lookup; getting past it means all twenty-two children
      // exist with the cast types.
      id = R.id.error_counter;
      ErrorCounterView errorCounter = (ErrorCounterView) ViewBindings.findChildViewById(rootView, id);
      if (errorCounter == null) {
        break missingId;
      }

      // coordinatorLayout is passed twice, for rootView and for the coordinatorLayout field. The
      // argument order must match the constructor's parameter list exactly, since several
      // neighbours share a type and a swap would still compile.
      return new LayoutMainBinding(coordinatorLayout, actionButton, blurView,
          linearLayout, coordinatorLayout, constraintLayout, firstImageButton, secondImageButton,
          thirdImageButton, fourthImageButton, fifthImageButton, sixthImageButton, imageView,
          animationView1, animationView2, animationView3, recyclerView, toolbar, titleText,
          timerText, subtitleText, divider, downloadCounter, errorCounter);
    }
    // Reached only by a break; getResourceName converts the stored id into its package:type/entry
    // name, and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
