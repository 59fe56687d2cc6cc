/*
 * Checks a download-counter layout for an image view and a text view, both under integer-literal
 * ids, and keeps only the root. inflate adds the layout into a required parent and binds that
 * parent, so the root held is the parent ViewGroup. A missing child throws a NullPointerException
 * naming its id.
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

public final class ViewDownloadCounterBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public ViewDownloadCounterBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDownloadCounterBinding bind(@NonNull View view) {
        // id moves to the text view's id before that lookup, so the message names the image's id
        // only when the image itself is missing.
        int id = 2131362588;
        if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362588)) != null) {
            id = 2131363266;
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363266)) != null) {
                return new ViewDownloadCounterBinding(view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewDownloadCounterBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_download_counter, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
