/*
 * Gives typed access to the views of the fragment_browser layout, which centres on a WebView. The
 * inflate methods build the view tree and pass its root to bind. bind finds seven children in a
 * fixed order, casts the root to ConstraintLayout partway through, and throws on the first absent
 * ID. The back button, progress bar, refresh layout, two text views, root and web view are kept.
 * constraint_layout is only required to exist.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class FragmentBrowserBinding implements ViewBinding {
  /**
   * Holds the view with ID image_button_back.
   */
  public final AppCompatImageButton btnClose;

  /**
   * Holds progress_bar, the only progress bar in this layout.
   */
  public final ProgressBar pbWebView;

  public final SwipeRefreshLayout srlRefresh;

  /**
   * Holds the view with ID text_view_subtitle.
   */
  public final AppCompatTextView tvTitle;

  /**
   * Holds the view with ID text_view_subtitle_bottom.
   */
  public final AppCompatTextView tvUrl;

  public final ConstraintLayout vgRoot;

  /**
   * Holds the WebView with ID web_view.
   */
  public final WebView webView;

  /**
   * Each argument is stored in the field at the same position, under a different name. The two
   * text views share a type, so passing them in swapped order compiles silently.
   */
  public FragmentBrowserBinding(AppCompatImageButton backButton, ProgressBar progressBar,
      SwipeRefreshLayout refreshLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText, ConstraintLayout rootView, WebView webView) {
    this.btnClose = backButton;
    this.pbWebView = progressBar;
    this.srlRefresh = refreshLayout;
    this.tvTitle = titleText;
    this.tvUrl = subtitleText;
    this.vgRoot = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return vgRoot;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent is used only for layout params. attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // Breaks to the error below with the ID of the first missing view.
    int id;
    missingId: {
      // constraint_layout must exist but is not passed to the constructor.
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

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle_bottom;
      AppCompatTextView textViewSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // The root is cast before web_view is looked up. A root of the wrong type therefore throws
      // ClassCastException even when web_view is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentBrowserBinding(imageButtonBack, progressBar, refreshLayout,
          textViewTitle, textViewSubtitle, rootLayout, webView);
    }
    // Reports the first missing ID by name. If only web_view is absent, the message ends with
    // "id/web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
