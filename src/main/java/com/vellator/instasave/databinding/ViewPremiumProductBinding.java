/*
 * Checks a premium-product layout for two image views under dot and price_logo and a text view
 * under footer_text, in that order, and keeps only the root. inflate attaches the layout to a
 * non-null parent and binds that parent, so the root held is the parent. The first missing child
 * is named in the thrown NullPointerException.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ViewPremiumProductBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public ViewPremiumProductBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPremiumProductBinding bind(@NonNull View view) {
        int id = R.id.dot;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dot)) != null) {
            id = R.id.price_logo;
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.price_logo)) != null) {
                id = R.id.footer_text;
                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.footer_text)) != null) {
                    return new ViewPremiumProductBinding(view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewPremiumProductBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws with the message "parent" before any inflation. Otherwise the
        // two-argument inflate adds the layout's views to viewGroup, and bind then searches
        // viewGroup for them.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_premium_product, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
