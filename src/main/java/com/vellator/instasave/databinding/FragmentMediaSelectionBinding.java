/*
 * Holds typed references to the views of the media selection layout, so a screen can reach them
 * without repeated lookups. A binding comes either from an existing view tree through bind or from
 * one of the two inflate overloads, and both inflate overloads end in bind. bind checks each
 * required child in turn. It fails with a NullPointerException that names the first ID it could
 * not find. On success the constructor sets every field once, and getRoot returns the
 * ConstraintLayout that was passed to bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.vellator.instasave.R;
import com.vellator.instasave.view.pager.RtlPageIndicatorView;

public final class FragmentMediaSelectionBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final MaterialCheckBox btnSelect;

    @NonNull
    public final RtlPageIndicatorView pageIndicatorView;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Holds the child found under footer_text; tvTitle holds the one found under viewer_caption.
     */
    @NonNull
    public final AppCompatTextView tvCarouselInfo;

    /**
     * Holds the child found under viewer_top_bar.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * The same object as the view passed to bind, cast there to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout vgRoot;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return vgRoot;
    }

    /**
     * Arguments are matched by position. bind passes them in the order it finds the views, with
     * the root second to last.
     */
    public FragmentMediaSelectionBinding(@NonNull MaterialButton materialButton, @NonNull MaterialCheckBox materialCheckBox, @NonNull RtlPageIndicatorView rtlPageIndicatorView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ViewPager2 viewPager2) {
        this.btnSubmit = materialButton;
        this.btnSelect = materialCheckBox;
        this.pageIndicatorView = rtlPageIndicatorView;
        this.tvTitle = appCompatTextView;
        this.tvCarouselInfo = appCompatTextView2;
        this.frameContainer = frameLayout;
        this.vgRoot = constraintLayout;
        this.viewPager = viewPager2;
    }

    /**
     * Resolves each required child of view in a fixed order and stops at the first null result
     * from ViewBindings.findChildViewById. That null ends in the NullPointerException below, so
     * callers never see a binding with a missing view.
     */
    @NonNull
    public static FragmentMediaSelectionBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so the exception message names the view
        // that was missing. For example, if viewer_caption is absent, i equals R.id.viewer_caption
        // when control reaches the throw.
        int i = R.id.media_choice_submit;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.media_choice_submit);
        if (materialButton != null) {
            i = R.id.media_choice_select_all;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.media_choice_select_all);
            if (materialCheckBox != null) {
                i = R.id.viewer_page_indicator;
                RtlPageIndicatorView rtlPageIndicatorView = (RtlPageIndicatorView) ViewBindings.findChildViewById(view, R.id.viewer_page_indicator);
                if (rtlPageIndicatorView != null) {
                    i = R.id.viewer_caption;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.viewer_caption);
                    if (appCompatTextView != null) {
                        i = R.id.footer_text;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.footer_text);
                        if (appCompatTextView2 != null) {
                            i = R.id.viewer_top_bar;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.viewer_top_bar);
                            if (frameLayout != null) {
                                // The root is cast only after the top bar is found. A root that is
                                // not a ConstraintLayout therefore throws ClassCastException
                                // instead of the missing-view exception, and only if the earlier
                                // lookups all succeed.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                i = R.id.viewer_pager;
                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewer_pager);
                                if (viewPager2 != null) {
                                    return new FragmentMediaSelectionBinding(materialButton, materialCheckBox, rtlPageIndicatorView, appCompatTextView, appCompatTextView2, frameLayout, constraintLayout, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentMediaSelectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has no ViewGroup to build the root's LayoutParams from, and
        // the view comes back unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentMediaSelectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflater from attaching the view, so it returns the layout's own
        // root, which bind needs. viewGroup still supplies the LayoutParams.
        View inflate = layoutInflater.inflate(2131558638, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
