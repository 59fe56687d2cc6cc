/*
 * bind does no child lookups: it casts the given view and stores it, so the only failures are a
 * null view or a view of another class. Both inflate overloads inflate the layout detached and
 * hand its root to bind.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.vellator.instasave.R;

/**
 * The whole layout is a single MaterialButton, and this binding keeps it as the root view.
 */
public final class ViewButtonBinding implements ViewBinding {

    /**
     * This field is neither final nor set by a constructor. A ViewButtonBinding made with the
     * implicit constructor alone holds null here until bind assigns the button.
     */
    @NonNull
    private MaterialButton rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewButtonBinding bind(@NonNull View view) {
        if (view != null) {
            // The root view has to be a MaterialButton
            MaterialButton button = (MaterialButton) view;
            ViewButtonBinding binding = new ViewButtonBinding();
            binding.rootView = button;
            return binding;
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // If attachToParent is true, viewGroup must be non-null, because addView is then called on
        // it.
        View inflate = layoutInflater.inflate(R.layout.view_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
