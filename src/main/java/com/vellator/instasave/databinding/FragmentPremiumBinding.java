/*
 * Binds the premium purchase layout. bind runs a chain of required lookups under the given root
 * and builds the binding only if every child is found. Otherwise it throws a NullPointerException
 * naming the missing ID. Many fields hold views whose IDs differ from the field names, so the
 * mapping lives in bind and in the constructor's argument order. Both inflate overloads end in
 * bind.
 */
package com.vellator.instasave.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;
import com.vellator.instasave.view.product.PremiumProductView;

public final class FragmentPremiumBinding implements ViewBinding {
    /**
     * The view passed to bind, which getRoot returns. It is distinct from header, which is a child
     * found by ID.
     */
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

    /**
     * Holds the child found under first_option_button. secondOptionButton holds the one under
     * second_option_button.
     */
    @NonNull
    public final RadioButton typeSwitch;

    @NonNull
    public final RadioButton secondOptionButton;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    /**
     * Holds the child found under description_text.
     */
    @NonNull
    public final AppCompatTextView rulesButton;

    /**
     * Holds the child found under feature_text.
     */
    @NonNull
    public final AppCompatTextView reviewsButton;

    @NonNull
    public final AppCompatTextView priceText;

    /**
     * Holds the child found under old_price_text.
     */
    @NonNull
    public final AppCompatTextView restoreButton;

    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * Holds the child found under footer_text.
     */
    @NonNull
    public final AppCompatTextView footer;

    /**
     * Arguments are matched by position. The root comes first, and the two ConstraintLayout
     * parameters are easy to swap by mistake, which would make getRoot return the inner layout.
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
     * Looks up every required child in a fixed order. The first null from
     * ViewBindings.findChildViewById abandons the chain and ends in the NullPointerException below,
     * so callers never get a partial binding.
     */
    @NonNull
    public static FragmentPremiumBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so the exception reports the first
        // missing view. For example, if price_text is absent, the earlier lookups have passed and
        // the message names price_text.
        int i = R.id.purchase_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.purchase_button);
        if (materialButton != null) {
            i = R.id.root_layout;
            // header is the child found under this ID, not the view passed to bind.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_layout);
            if (constraintLayout != null) {
                // The root is cast right after root_layout is found, before the remaining lookups.
                // A root that is not a ConstraintLayout throws ClassCastException, and none of the
                // later children are checked.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                i = R.id.close_button;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.close_button);
                if (appCompatImageButton != null) {
                    i = R.id.content_layout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
                    if (linearLayout != null) {
                        i = R.id.product_view;
                        PremiumProductView premiumProductView = (PremiumProductView) ViewBindings.findChildViewById(view, R.id.product_view);
                        if (premiumProductView != null) {
                            i = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                            if (progressBar != null) {
                                i = R.id.first_option_button;
                                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.first_option_button);
                                if (radioButton != null) {
                                    i = R.id.second_option_button;
                                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.second_option_button);
                                    if (radioButton2 != null) {
                                        i = R.id.option_group;
                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.option_group);
                                        if (radioGroup != null) {
                                            i = R.id.horizontal_scroll;
                                            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.horizontal_scroll);
                                            if (horizontalScrollView != null) {
                                                i = R.id.description_text;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.description_text);
                                                if (appCompatTextView != null) {
                                                    i = R.id.feature_text;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.feature_text);
                                                    if (appCompatTextView2 != null) {
                                                        i = R.id.price_text;
                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.price_text);
                                                        if (appCompatTextView3 != null) {
                                                            i = R.id.old_price_text;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.old_price_text);
                                                            if (appCompatTextView4 != null) {
                                                                i = R.id.badge_text;
                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.badge_text);
                                                                if (appCompatTextView5 != null) {
                                                                    i = R.id.footer_text;
                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.footer_text);
                                                                    if (appCompatTextView6 != null) {
                                                                        // constraintLayout2, the view passed in, becomes
                                                                        // rootView. constraintLayout, the child under
                                                                        // root_layout, becomes header.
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
        // getResourceName turns the numeric ID in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent. The root's layout attributes have no parent to build
        // LayoutParams from, and the view is returned unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the inflated root, which bind expects, is returned.
        // viewGroup only supplies LayoutParams here.
        View inflate = layoutInflater.inflate(R.layout.fragment_premium, viewGroup, false);
        // A true z requires a non-null viewGroup, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
