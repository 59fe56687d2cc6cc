/*
 * Binds the app-update snackbar layout, keeping only its root ConstraintLayout and its action
 * button. bind requires three views in order: the action button, then text views under
 * dialogMessage and footer_text. The two text views are only checked for presence and are not
 * stored. Inflation goes through bind, so a layout missing any of the three fails at creation with
 * a NullPointerException naming the first absent id.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

public final class SnackbarAppUpdateBinding implements ViewBinding {

    @NonNull
    public final MaterialButton actionView;

    @NonNull
    public final ConstraintLayout rootView;

    public SnackbarAppUpdateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.actionView = materialButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnackbarAppUpdateBinding bind(@NonNull View view) {
        // Each lookup records its id first. So if the button exists but dialogMessage does not,
        // the exception reports dialogMessage, because id stays at the last lookup attempted.
        int id = R.id.action_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.action_button);
        if (materialButton != null) {
            id = R.id.dialogMessage;
            AppCompatTextView firstTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialogMessage);
            if (firstTextView != null) {
                id = R.id.footer_text;
                AppCompatTextView secondTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.footer_text);
                if (secondTextView != null) {
                    // The two text views found above are dropped here; a caller that wants them
                    // has to look them up again from the root.
                    return new SnackbarAppUpdateBinding((ConstraintLayout) view, materialButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SnackbarAppUpdateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SnackbarAppUpdateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached, so bind gets the layout root. If attachToParent is
        // true, addView is called on viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.snackbar_app_update, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
