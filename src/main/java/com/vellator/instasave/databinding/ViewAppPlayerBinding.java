/*
 * Binds a player view made of three image views, a PlayerView and a ProgressBar. Its only inflate
 * method inflates the layout straight into a required parent and then binds the parent itself, so
 * the binding's root is the caller's ViewGroup rather than a view from the layout. bind checks the
 * five children in a fixed order and throws with the first missing id's name; on success it keeps
 * all five.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.vellator.instasave.R;

public final class ViewAppPlayerBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView ivEmptyFile;

    /**
     * The three image views map in order: first_image_view to ivPreview, second_image_view to
     * ivPlay, and third_image_view to ivEmptyFile.
     */
    public ViewAppPlayerBinding(@NonNull View rootView, @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView, @NonNull AppCompatImageView thirdImageView, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivPreview = firstImageView;
        this.ivPlay = secondImageView;
        this.ivEmptyFile = thirdImageView;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ViewAppPlayerBinding bind(@NonNull View view) {
        // Each id is stored before its lookup, so on failure the message names the first absent
        // child. For example, if playerView is missing, id holds playerView when the chain ends,
        // and the three image views found earlier are discarded.
        int id = R.id.first_image_view;
        AppCompatImageView firstImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.first_image_view);
        if (firstImageView != null) {
            id = R.id.second_image_view;
            AppCompatImageView secondImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.second_image_view);
            if (secondImageView != null) {
                id = R.id.third_image_view;
                AppCompatImageView thirdImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.third_image_view);
                if (thirdImageView != null) {
                    id = R.id.playerView;
                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.playerView);
                    if (playerView != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                        if (progressBar != null) {
                            return new ViewAppPlayerBinding(view, firstImageView, secondImageView, thirdImageView, playerView, progressBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewAppPlayerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The two-argument inflate attaches the inflated views to viewGroup and returns viewGroup,
        // which is why bind is then called on viewGroup. A null parent throws a
        // NullPointerException with the message "parent" before any inflation happens.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_app_player, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
