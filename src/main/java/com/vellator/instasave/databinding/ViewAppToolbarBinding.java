/*
 * Validates a toolbar layout and wraps only its root view. bind looks up eight children (an
 * InsetsCollapsingToolbarLayout, two image buttons, a shapeable image, two LinearLayout button
 * rows and two text views) and keeps none of them. If all are present, the binding holds the root
 * alone; otherwise a NullPointerException names the first missing id. The inflate method adds the
 * layout into the given parent and binds that parent.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;
import com.vellator.instasave.view.toolbar.InsetsCollapsingToolbarLayout;

public final class ViewAppToolbarBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public ViewAppToolbarBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewAppToolbarBinding bind(@NonNull View view) {
        // The chain tests each result only for null, but each cast also fixes the found view's
        // class, so a view of another class under one of these ids throws a ClassCastException.
        // The two ids given as integer literals still resolve to a name through getResourceName
        // when a lookup fails.
        int id = R.id.app_bar_layout;
        if (((InsetsCollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout)) != null) {
            id = R.id.left_button_image_button;
            if (((AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.left_button_image_button)) != null) {
                id = R.id.right_button_image_button;
                if (((AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.right_button_image_button)) != null) {
                    id = 2131362595;
                    if (((ShapeableImageView) ViewBindings.findChildViewById(view, 2131362595)) != null) {
                        id = R.id.toolbar_navigation_button_layout;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbar_navigation_button_layout)) != null) {
                            id = R.id.toolbar_operation_button_layout;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbar_operation_button_layout)) != null) {
                                id = R.id.toolbar_title_left_text_view;
                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.toolbar_title_left_text_view)) != null) {
                                    id = 2131363290;
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363290)) != null) {
                                        return new ViewAppToolbarBinding(view);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewAppToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // inflate with a non-null root and no attach flag adds the views to viewGroup, so the
            // binding's root ends up being viewGroup itself. A null parent raises the "parent"
            // exception instead.
            layoutInflater.inflate(R.layout.view_app_toolbar, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
