/*
 * Binds the download-media snackbar layout, exposing two buttons, one text view and the root
 * ConstraintLayout. bind looks up the three children in a fixed order, using ids written as
 * integer literals, and throws as soon as one is missing. Both inflate overloads send the freshly
 * inflated root through the same bind.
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

public final class SnackbarDownloadMediaBinding implements ViewBinding {

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * The fields follow bind's lookup order: the first literal id becomes firstButton, the second
     * becomes secondButton, and the third becomes messageText.
     */
    public SnackbarDownloadMediaBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SnackbarDownloadMediaBinding bind(@NonNull View view) {
        // id starts at the first lookup's value and is advanced before each later lookup. A
        // failure therefore reports the id of the first view not found, resolved to its resource
        // name through getResources.
        int id = 2131362027;
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362027);
        if (firstButton != null) {
            id = 2131362035;
            MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362035);
            if (secondButton != null) {
                id = 2131363290;
                AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363290);
                if (messageText != null) {
                    return new SnackbarDownloadMediaBinding((ConstraintLayout) view, firstButton, secondButton, messageText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SnackbarDownloadMediaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SnackbarDownloadMediaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached from viewGroup and added only when attachToParent is
        // true, so bind always sees the layout's own root. Attaching needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.snackbar_download_media, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
