/*
 * Gives typed access to the views of the fragment_authorization layout. The inflate methods create
 * the view tree and hand its root to bind. bind looks up fourteen IDs in a fixed order and throws
 * on the first absent one. Thirteen of the found views, plus the root cast to ConstraintLayout, go
 * to the constructor. constraint_layout only has to exist.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

/**
 * Holds the views of fragment_authorization. Field names do not follow the IDs: btnOpenLogin is
 * button_next, tvUsernameOfAccount is text_view_caption, subtitleText is text_view_subtitle and
 * textViewCaption is text_view_subtitle_bottom.
 */
public final class FragmentAuthorizationBinding implements ViewBinding {
  /**
   * Holds the view with ID button_auth_primary.
   */
  public final MaterialButton btnAuthorize;

  public final MaterialButton btnOpenLogin;

  /**
   * Holds the view with ID image_button_back, which is an image button, not an image view.
   */
  public final AppCompatImageButton ivProfilePic;

  /**
   * Holds the view with ID image_button_close.
   */
  public final AppCompatImageButton btnClose;

  /**
   * Holds the FrameLayout with ID main_frame.
   */
  public final FrameLayout llWebViewContainer;

  /**
   * Holds progress_bar. progressBarSecondary below holds progress_bar_secondary.
   */
  public final ProgressBar progressBar;

  public final ProgressBar progressBarSecondary;

  /**
   * Holds the view with ID refresh_layout.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final AppCompatTextView tvUsernameOfAccount;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView textViewCaption;

  /**
   * Holds the view with ID text_view_error, which is a MaterialButton rather than a text view.
   */
  public final MaterialButton btnReload;

  /**
   * Holds top_panel, a ConstraintLayout nested inside the root. It is not the root itself.
   */
  public final ConstraintLayout topPanel;

  /**
   * The inflated root, which is the same object that getRoot returns.
   */
  public final ConstraintLayout vgRoot;

  /**
   * Parameter names differ from the field names, and each argument goes into the field at the same
   * position. Swapping two arguments of the same type, such as the two ProgressBars or the three
   * text views, still compiles but binds the wrong views.
   */
  public FragmentAuthorizationBinding(MaterialButton primaryButton,
      MaterialButton secondaryButton, AppCompatImageButton backButton,
      AppCompatImageButton closeButton, FrameLayout contentFrame, ProgressBar progressBar,
      ProgressBar progressBarSecondary, SwipeRefreshLayout refreshLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView textViewCaption, MaterialButton textViewError, ConstraintLayout topPanel,
      ConstraintLayout rootView) {
    this.btnAuthorize = primaryButton;
    this.btnOpenLogin = secondaryButton;
    this.ivProfilePic = backButton;
    this.btnClose = closeButton;
    this.llWebViewContainer = contentFrame;
    this.progressBar = progressBar;
    this.progressBarSecondary = progressBarSecondary;
    this.swipeRefresh = refreshLayout;
    this.tvUsernameOfAccount = titleText;
    this.subtitleText = subtitleText;
    this.textViewCaption = textViewCaption;
    this.btnReload = textViewError;
    this.topPanel = topPanel;
    this.vgRoot = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return vgRoot;
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attachToRoot is false. Attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.button_auth_primary;
      MaterialButton buttonAuthPrimary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthPrimary == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonAuthSecondary = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthSecondary == null) {
        break missingId;
      }

      // constraint_layout must be present, but it is not passed to the constructor.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_button_back;
      AppCompatImageButton imageButtonBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.image_button_close;
      AppCompatImageButton imageButtonClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.main_frame;
      FrameLayout mainFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_secondary;
      ProgressBar progressBarSecondary = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecondary == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_caption;
      AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      AppCompatTextView textViewSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle_bottom;
      AppCompatTextView textViewSubtitleBottom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitleBottom == null) {
        break missingId;
      }

      // The view under text_view_error is cast to MaterialButton. A different widget type there
      // throws ClassCastException instead of the missing-view error.
      id = R.id.text_view_error;
      MaterialButton textViewError = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once all fourteen IDs have been
      // found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new FragmentAuthorizationBinding(buttonAuthPrimary, buttonAuthSecondary,
          imageButtonBack, imageButtonClose, mainFrame, progressBar, progressBarSecondary,
          refreshLayout, textViewTitle, textViewSubtitle, textViewSubtitleBottom, textViewError,
          topPanel, rootLayout);
    }
    // Resolves the int ID of the first missing view to its full resource name. If top_panel is the
    // one missing, the message ends with "id/top_panel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
