/*
 * Binds an error view. bind requires a LinearLayout under container_layout and a text view under
 * error_message, and keeps them as llButtons and tvError along with the root. inflate adds the
 * layout to a non-null parent and then binds the parent, so getRoot returns that parent. A null
 * parent throws with the message "parent", and a missing child throws with its id's resource name.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellator.instasave.R;

public final class ViewErrorBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final AppCompatTextView tvError;

    @NonNull
    public final View rootView;

    public ViewErrorBinding(@NonNull View view, @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.llButtons = linearLayout;
        this.tvError = appCompatTextView;
    }

    @NonNull
    public static ViewErrorBinding bind(@NonNull View view) {
        // If container_layout is absent, the text view is never looked up, so the message reports
        // container_layout even when both views are missing.
        int id = R.id.container_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_layout);
        if (linearLayout != null) {
            id = R.id.error_message;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.error_message);
            if (appCompatTextView != null) {
                return new ViewErrorBinding(view, linearLayout, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_error, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
