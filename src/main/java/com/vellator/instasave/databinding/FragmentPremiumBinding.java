package com.vellator.instasave.databinding;

import K0.a_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.view.product.PremiumProductView;

import l4.b_2;

/**
 * Holds the views of one inflated layout. Every field is final and non-null once bind has
 * returned.
 */
public final class FragmentPremiumBinding implements a_2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton promoCodeButton;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final PremiumProductView productView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioButton typeSwitch;

    @NonNull
    public final RadioButton secondOptionButton;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    @NonNull
    public final AppCompatTextView rulesButton;

    @NonNull
    public final AppCompatTextView reviewsButton;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView restoreButton;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final AppCompatTextView footer;

    /**
     * Arguments are wired purely by position. Six text views, two radio buttons and two layouts
     * share types, so a swap between them compiles without error and binds the wrong view.
     */
    public FragmentPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton materialButton, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageButton appCompatImageButton, @NonNull LinearLayout linearLayout, @NonNull PremiumProductView premiumProductView, @NonNull ProgressBar progressBar, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup, @NonNull HorizontalScrollView horizontalScrollView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6) {
        this.rootView = rootView;
        this.promoCodeButton = materialButton;
        this.header = constraintLayout;
        this.closeButton = appCompatImageButton;
        this.content = linearLayout;
        this.productView = premiumProductView;
        this.progressBar = progressBar;
        this.typeSwitch = radioButton;
        this.secondOptionButton = radioButton2;
        this.optionGroup = radioGroup;
        this.horizontalScroll = horizontalScrollView;
        this.rulesButton = appCompatTextView;
        this.reviewsButton = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.restoreButton = appCompatTextView4;
        this.badgeText = appCompatTextView5;
        this.footer = appCompatTextView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every required child in a fixed order. The first null from b_2.n abandons the chain
     * and ends in the NullPointerException below, so callers never get a partial binding.
     */
    @NonNull
    public static FragmentPremiumBinding bind(@NonNull View view) {
        // i is updated before each lookup so the error message names the view that was missing. If
        // several are absent, only the first in this order is reported.
        int i = 2131362030;
        MaterialButton materialButton = (MaterialButton) b_2.n(view, 2131362030);
        if (materialButton != null) {
            i = 2131362086;
            // header is the child found under this ID, not the view passed to bind.
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.n(view, 2131362086);
            if (constraintLayout != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                i = 2131362414;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) b_2.n(view, 2131362414);
                if (appCompatImageButton != null) {
                    i = 2131362640;
                    LinearLayout linearLayout = (LinearLayout) b_2.n(view, 2131362640);
                    if (linearLayout != null) {
                        i = 2131363001;
                        PremiumProductView premiumProductView = (PremiumProductView) b_2.n(view, 2131363001);
                        if (premiumProductView != null) {
                            i = 2131363012;
                            ProgressBar progressBar = (ProgressBar) b_2.n(view, 2131363012);
                            if (progressBar != null) {
                                i = 2131363028;
                                RadioButton radioButton = (RadioButton) b_2.n(view, 2131363028);
                                if (radioButton != null) {
                                    i = 2131363029;
                                    RadioButton radioButton2 = (RadioButton) b_2.n(view, 2131363029);
                                    if (radioButton2 != null) {
                                        i = 2131363044;
                                        RadioGroup radioGroup = (RadioGroup) b_2.n(view, 2131363044);
                                        if (radioGroup != null) {
                                            i = 2131363179;
                                            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) b_2.n(view, 2131363179);
                                            if (horizontalScrollView != null) {
                                                i = 2131363264;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) b_2.n(view, 2131363264);
                                                if (appCompatTextView != null) {
                                                    i = 2131363277;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) b_2.n(view, 2131363277);
                                                    if (appCompatTextView2 != null) {
                                                        i = 2131363282;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) b_2.n(view, 2131363282);
                                                        if (appCompatTextView3 != null) {
                                                            i = 2131363286;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) b_2.n(view, 2131363286);
                                                            if (appCompatTextView4 != null) {
                                                                i = 2131363288;
                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) b_2.n(view, 2131363288);
                                                                if (appCompatTextView5 != null) {
                                                                    i = 2131363290;
                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) b_2.n(view, 2131363290);
                                                                    if (appCompatTextView6 != null) {
                                                                        return new FragmentPremiumBinding(constraintLayout2, materialButton, constraintLayout, appCompatImageButton, linearLayout, premiumProductView, progressBar, radioButton, radioButton2, radioGroup, horizontalScrollView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6);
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
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied until the view is
     * added to a container.
     */
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's root while still
     * taking layout params from viewGroup. Attaching is then done by hand, which needs a non-null
     * viewGroup when z is true.
     */
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558642, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
