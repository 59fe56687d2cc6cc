/*
 * Checks an error-counter layout for an image view and a text view and keeps only the root.
 * inflate adds the layout to a required parent and binds the parent itself. A missing child raises
 * a NullPointerException with that child's resource name.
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

public final class ViewErrorCounterBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public ViewErrorCounterBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewErrorCounterBinding bind(@NonNull View view) {
        // The text view's literal id is the same one ViewDownloadCounterBinding checks, while the
        // image ids differ. A failure reports whichever id was being looked up when the chain
        // stopped.
        int id = 2131362593;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362593)) != null) {
            id = 2131363266;
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363266)) != null) {
                return new ViewErrorCounterBinding(view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewErrorCounterBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_error_counter, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
