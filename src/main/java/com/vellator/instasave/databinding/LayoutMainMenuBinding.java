/*
 * Binds the main menu layout. bind looks up seven buttons, a ConstraintLayout and an avatar image
 * in a fixed order, and throws as soon as one is missing. Only when all of them are found does it
 * call the constructor. The constructor copies those views into fields, finds six more views by id
 * on the root, and reuses two of the buttons it was given for the aboutItem and footerView fields.
 * Both inflate overloads end in bind, so the same checks run whichever entry point a caller uses.
 */
package com.vellator.instasave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellator.instasave.R;

public final class LayoutMainMenuBinding implements ViewBinding {

    @NonNull
    public final MaterialButton btnWhatsNew;

    @NonNull
    public final MaterialButton btnDeveloper;

    @NonNull
    public final MaterialButton btnHelp;

    @NonNull
    public final MaterialButton btnAboutUs;

    @NonNull
    public final MaterialButton btnRemoveAds;

    @NonNull
    public final ShapeableImageView ivAvatar;

    /**
     * When the binding is built through bind, rootView and svMenu are the same ScrollView object,
     * because bind passes the cast root for both constructor parameters.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ScrollView svMenu;

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final MaterialButton btnShare;

    // The views the page transformer moves; aboutItem and footerView are the about and developer
    // buttons.
    @NonNull
    public final View headerView;

    @NonNull
    public final View titleView;

    @NonNull
    public final View descriptionView;

    @NonNull
    public final View buttonsContainer;

    @NonNull
    public final View settingsItem;

    @NonNull
    public final View rateItem;

    @NonNull
    public final View aboutItem;

    @NonNull
    public final View footerView;

    /**
     * The parameter order differs from the field order: the second and third buttons become
     * btnBack and btnShare, and the fourth to seventh become btnDeveloper, btnHelp, btnAboutUs and
     * btnRemoveAds.
     */
    public LayoutMainMenuBinding(@NonNull ScrollView rootView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton, @NonNull MaterialButton fifthButton, @NonNull MaterialButton sixthButton, @NonNull MaterialButton seventhButton, @NonNull ShapeableImageView imageView, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.btnWhatsNew = firstButton;
        this.btnBack = secondButton;
        this.btnShare = thirdButton;
        this.btnDeveloper = fourthButton;
        this.btnHelp = fifthButton;
        this.btnAboutUs = sixthButton;
        this.btnRemoveAds = seventhButton;
        this.ivAvatar = imageView;
        this.svMenu = scrollView;
        // These six views are looked up here on the root rather than handed in by bind.
        // findViewById searches the root and its descendants and returns null for an id that is
        // absent. Of these six ids, bind itself requires only profile_layout.
        this.headerView = rootView.findViewById(R.id.profile_layout);
        this.titleView = rootView.findViewById(R.id.menu_title_text);
        this.descriptionView = rootView.findViewById(R.id.menu_description_text);
        this.buttonsContainer = rootView.findViewById(R.id.menu_buttons_layout);
        this.settingsItem = rootView.findViewById(R.id.menu_settings_button);
        this.rateItem = rootView.findViewById(R.id.menu_rate_button);
        this.aboutItem = sixthButton;
        this.footerView = fourthButton;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainMenuBinding bind(@NonNull View view) {
        // id is set to each view's id just before that view's lookup, so when the nested chain
        // falls through, id names the first view that was missing. For example, if the what's-new
        // and back buttons are found but third_button is not, id holds third_button and the
        // exception message ends with that id's resource name.
        int id = R.id.menu_whats_new_button;
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.menu_whats_new_button);
        if (firstButton != null) {
            id = R.id.menu_back_button;
            MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.menu_back_button);
            if (secondButton != null) {
                id = R.id.third_button;
                MaterialButton thirdButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.third_button);
                if (thirdButton != null) {
                    id = R.id.fourth_button;
                    MaterialButton fourthButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.fourth_button);
                    if (fourthButton != null) {
                        id = R.id.fifth_button;
                        MaterialButton fifthButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.fifth_button);
                        if (fifthButton != null) {
                            id = R.id.sixth_button;
                            MaterialButton sixthButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.sixth_button);
                            if (sixthButton != null) {
                                id = R.id.seventh_button;
                                MaterialButton seventhButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.seventh_button);
                                if (seventhButton != null) {
                                    id = R.id.profile_layout;
                                    // Only checked for presence, not kept in the binding
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.profile_layout);
                                    if (constraintLayout != null) {
                                        id = R.id.menu_avatar_image;
                                        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.menu_avatar_image);
                                        if (imageView != null) {
                                            // The root is cast to ScrollView with no check, so a
                                            // root of any other class fails here with a
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            ScrollView scrollView = (ScrollView) view;
                                            return new LayoutMainMenuBinding(scrollView, firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, imageView, scrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName turns the int
        // id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no LayoutParams built from a parent and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here. A parent, when one is given, only supplies layout
        // params for the root, and attaching is done afterwards by addView, so bind always
        // receives the inflated root rather than the parent. Setting attachToParent to true
        // requires a non-null viewGroup, because addView is called on it directly.
        View inflate = layoutInflater.inflate(R.layout.layout_main_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
