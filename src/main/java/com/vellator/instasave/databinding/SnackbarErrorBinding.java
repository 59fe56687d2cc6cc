/*
 * Binds the error snackbar layout, holding the root ConstraintLayout in aRoot, the action button
 * in bYes, and two text views in dShort and cText. bind requires the action button, then the text
 * views under dialogMessage and footer_text, in that order, and throws with the first missing id's
 * resource name. Both inflate overloads feed the inflated root into bind.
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

public final class SnackbarErrorBinding implements ViewBinding {

    @NonNull
    public final MaterialButton bYes;

    @NonNull
    public final AppCompatTextView cText;

    @NonNull
    public final ConstraintLayout aRoot;

    @NonNull
    public final AppCompatTextView dShort;

    /**
     * The argument names do not follow the field names: titleText, found under dialogMessage, goes
     * to dShort, and messageText, found under footer_text, goes to cText.
     */
    public SnackbarErrorBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText) {
        this.aRoot = rootView;
        this.bYes = actionButton;
        this.dShort = titleText;
        this.cText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return aRoot;
    }

    @NonNull
    public static SnackbarErrorBinding bind(@NonNull View view) {
        // These are the same three ids that SnackbarAppUpdateBinding requires, with the same view
        // classes, so a layout that passes one binding's checks passes the other's. Unlike that
        // binding, this one keeps all three views.
        int id = R.id.action_button;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.action_button);
        if (actionButton != null) {
            id = R.id.dialogMessage;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialogMessage);
            if (titleText != null) {
                id = R.id.footer_text;
                AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.footer_text);
                if (messageText != null) {
                    return new SnackbarErrorBinding((ConstraintLayout) view, actionButton, titleText, messageText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SnackbarErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SnackbarErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so bind gets the layout root. If
        // attachToParent is true, addView is called and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.snackbar_error, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
