/*
 * Gives typed access to the views of the media viewer layout. bind walks a fixed chain of required
 * lookups under the given root and builds the binding only when every one succeeds. Otherwise it
 * throws a NullPointerException naming the missing ID. Both inflate overloads end in bind. Several
 * views are reachable twice, through a public field and through a getter that returns the same
 * object, so handlers can use either name.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vellator.instasave.R;
import com.vellator.instasave.view.error.ErrorView;
import com.vellator.instasave.view.pager.RtlPageIndicatorView;

import eightbitlab.com.blurview.BlurView;

public final class FragmentMediaViewerBinding implements ViewBinding {

    /**
     * Returns rootLayout, the view passed to bind. It is the same object that getVgRoot returns.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // The names the screen's handlers use for some of these views.
    @NonNull
    public ConstraintLayout getVgRoot() {
          return rootLayout;
    }

    @NonNull
    public ViewPager2 getVpMedia() {
        return viewPager;
    }

    /**
     * The same object as frameContainer, the child found under viewer_top_bar.
     */
    @NonNull
    public FrameLayout getToolbar() {
        return frameContainer;
    }

    /**
     * The same object as bvBottomButtons, the BlurView found under viewer_bottom_buttons.
     */
    @NonNull
    public BlurView getBottomBar() {
        return bvBottomButtons;
    }

    @NonNull
    public final BlurView bvBottomButtons;

    @NonNull
    public final AppCompatImageButton btnBack;

    /**
     * Holds the child found under viewer_menu_button.
     */
    @NonNull
    public final AppCompatImageButton btnShare;

    @NonNull
    public final AppCompatImageButton btnDownload;

    @NonNull
    public final RtlPageIndicatorView pageIndicatorView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvCaption;

    /**
     * Holds the child found under description_text.
     */
    @NonNull
    public final AppCompatTextView tvCommentError;

    @NonNull
    public final AppCompatTextView tvCarouselInfo;

    /**
     * A plain View. bind stores its lookup result without any cast.
     */
    @NonNull
    public final View separatorView;

    /**
     * Holds the ErrorView found under viewer_error.
     */
    @NonNull
    public final ErrorView audioPlayer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are matched by position in the order bind finds them. The root comes after the top
     * bar and before the pager, so reordering parameters here needs the same change in bind's
     * call.
     */
    public FragmentMediaViewerBinding(@NonNull BlurView blurView, @NonNull AppCompatImageButton appCompatImageButton, @NonNull AppCompatImageButton appCompatImageButton2, @NonNull AppCompatImageButton appCompatImageButton3, @NonNull RtlPageIndicatorView rtlPageIndicatorView, @NonNull ProgressBar progressBar, @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull View view, @NonNull ErrorView errorView, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ViewPager2 viewPager2) {
        this.bvBottomButtons = blurView;
        this.btnBack = appCompatImageButton;
        this.btnShare = appCompatImageButton2;
        this.btnDownload = appCompatImageButton3;
        this.pageIndicatorView = rtlPageIndicatorView;
        this.progressBar = progressBar;
        this.scrollView = nestedScrollView;
        this.tvCaption = appCompatTextView;
        this.tvCommentError = appCompatTextView2;
        this.tvCarouselInfo = appCompatTextView3;
        this.separatorView = view;
        this.audioPlayer = errorView;
        this.frameContainer = frameLayout;
        this.rootLayout = constraintLayout;
        this.viewPager = viewPager2;
    }

    /**
     * Checks the required children one by one and returns only if all of them were found. The
     * first null from ViewBindings.findChildViewById falls through to the exception at the end, so
     * no partially filled binding escapes.
     */
    @NonNull
    public static FragmentMediaViewerBinding bind(@NonNull View view) {
        // i is updated before every lookup, so when a lookup returns null, the throw at the end
        // reports that lookup's ID. For example, if progress_bar is absent, the message names
        // progress_bar and none of the later lookups run.
        int i = R.id.viewer_bottom_buttons;
        BlurView blurView = (BlurView) ViewBindings.findChildViewById(view, R.id.viewer_bottom_buttons);
        if (blurView != null) {
            i = R.id.viewer_back_button;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.viewer_back_button);
            if (appCompatImageButton != null) {
                i = R.id.viewer_menu_button;
                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.viewer_menu_button);
                if (appCompatImageButton2 != null) {
                    i = R.id.viewer_download_button;
                    AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.viewer_download_button);
                    if (appCompatImageButton3 != null) {
                        i = R.id.viewer_page_indicator;
                        RtlPageIndicatorView rtlPageIndicatorView = (RtlPageIndicatorView) ViewBindings.findChildViewById(view, R.id.viewer_page_indicator);
                        if (rtlPageIndicatorView != null) {
                            i = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                            if (progressBar != null) {
                                i = R.id.viewer_caption_scroll;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.viewer_caption_scroll);
                                if (nestedScrollView != null) {
                                    i = R.id.viewer_caption;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.viewer_caption);
                                    if (appCompatTextView != null) {
                                        i = R.id.description_text;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.description_text);
                                        if (appCompatTextView2 != null) {
                                            i = R.id.viewer_carousel_info;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.viewer_carousel_info);
                                            if (appCompatTextView3 != null) {
                                                i = R.id.viewer_separator;
                                                // No cast is needed because the separator is stored
                                                // as a plain View, so any view type with this ID
                                                // satisfies the check.
                                                View separatorView = ViewBindings.findChildViewById(view, R.id.viewer_separator);
                                                if (separatorView != null) {
                                                    i = R.id.viewer_error;
                                                    ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, R.id.viewer_error);
                                                    if (errorView != null) {
                                                        i = R.id.viewer_buttons;
                                                        // The button row under viewer_buttons must exist for
                                                        // bind to succeed, but no field receives it.
                                                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.viewer_buttons)) != null) {
                                                            i = R.id.viewer_top_bar;
                                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.viewer_top_bar);
                                                            if (frameLayout != null) {
                                                                // The root is cast to ConstraintLayout only after
                                                                // the top bar is found. A root of another type then
                                                                // throws ClassCastException rather than the
                                                                // missing-view exception.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                i = R.id.viewer_pager;
                                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewer_pager);
                                                                if (viewPager2 != null) {
                                                                    return new FragmentMediaViewerBinding(blurView, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, rtlPageIndicatorView, progressBar, nestedScrollView, appCompatTextView, appCompatTextView2, appCompatTextView3, separatorView, errorView, frameLayout, constraintLayout, viewPager2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentMediaViewerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent. The root's layout attributes have no parent to build
        // LayoutParams from, and the view is returned unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMediaViewerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the inflater returns the layout's own root, which bind
        // expects, while viewGroup can still supply LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.fragment_media_viewer, viewGroup, false);
        // A true z requires a non-null viewGroup, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
