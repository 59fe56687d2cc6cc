/*
 * Binds the profile premium-offer layout. bind requires premium_button inside a LinearLayout root
 * and throws with the id's resource name when the button is missing. Both inflate overloads route
 * through bind. The button is exposed both as the premiumButton field and through getButton, and
 * getRoot returns the root typed as a plain View.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class LayoutProfilePremiumOfferBinding implements ViewBinding {

    @NonNull
    public final MaterialButton premiumButton;

    @NonNull
    public final LinearLayout rootView;

    public LayoutProfilePremiumOfferBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialButton materialButton) {
        this.rootView = linearLayout;
        this.premiumButton = materialButton;
    }

    @NonNull
    public static LayoutProfilePremiumOfferBinding bind(@NonNull View view) {
        // premium_button is the same id that LayoutOverviewPremiumOfferBinding looks up, so each
        // of the two layouts must define a button under that id for its binding to succeed.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.premium_button);
        if (materialButton != null) {
            return new LayoutProfilePremiumOfferBinding((LinearLayout) view, materialButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.premium_button)));
    }

    @NonNull
    public static LayoutProfilePremiumOfferBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutProfilePremiumOfferBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root without adding it. When attachToParent is true, addView is then called, which needs
        // viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_profile_premium_offer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    // The offer's button under the name the profile screen uses.
    public MaterialButton getButton() {
        return premiumButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
