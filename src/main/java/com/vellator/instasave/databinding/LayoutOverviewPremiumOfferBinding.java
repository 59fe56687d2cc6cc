/*
 * Binds a layout whose root is a LinearLayout holding one required button. bind looks up
 * premium_button below the root and throws a NullPointerException naming that id if it is absent;
 * otherwise it wraps the root and the button. Both inflate overloads inflate the layout and pass
 * its root to bind.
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

public final class LayoutOverviewPremiumOfferBinding implements ViewBinding {

    @NonNull
    public final MaterialButton btnGetPremium;

    @NonNull
    public final LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    public LayoutOverviewPremiumOfferBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialButton materialButton) {
        this.rootView = linearLayout;
        this.btnGetPremium = materialButton;
    }

    @NonNull
    public static LayoutOverviewPremiumOfferBinding bind(@NonNull View view) {
        // The button may sit anywhere below the root, but the root itself must be a LinearLayout,
        // or the cast on the success path throws a ClassCastException.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.premium_button);
        if (materialButton != null) {
            return new LayoutOverviewPremiumOfferBinding((LinearLayout) view, materialButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.premium_button)));
    }

    @NonNull
    public static LayoutOverviewPremiumOfferBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutOverviewPremiumOfferBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root,
        // which is what bind expects. Attaching happens afterwards and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_overview_premium_offer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
