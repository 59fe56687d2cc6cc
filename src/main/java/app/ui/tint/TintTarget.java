/*
 * Routes image-load callbacks to one of two kinds of target, chosen by kind. With kind 0, a ready
 * drawable either has an AnimationStateAction posted to the AnimationState's view or registers
 * this object with its runner. With any other kind, a ready drawable gets the MaterialCheckBox's q
 * tint list. Only kind 1 tints the placeholder at load start, and a failed load does nothing.
 */
package app.ui.tint;

import widget.AnimationState;
import widget.AnimationStateAction;

import drawable.AnimationRunner;
import drawable.ImageCallback;

import graphics.DrawableTint;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class TintTarget {
    // Selects how target is handled: 0 for an AnimationState, otherwise a MaterialCheckBox.
    public final int kind;
    public final Object target;
    public ImageCallback callback;

    public TintTarget(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResourceReady(Drawable resource) {
        switch (kind) {
            case 0:
                AnimationState animationState = (AnimationState) target;
                // A pending state defers the work to the view's message queue instead of
                // registering now. The action carries the code 7.
                if (animationState.isPending) {
                    ((AppCompatImageButton) animationState.view).post(new AnimationStateAction(animationState, 7));
                } else {
                    ((AnimationRunner) animationState.runner).register(this);
                }
                break;
            default:
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) target;
                ColorStateList colorStateList = materialCheckBox.q;
                if (colorStateList != null) {
                    // The whole tint list is applied, so the drawable can follow the checkbox's
                    // state changes. If q is null, the drawable keeps its own colors.
                    DrawableTint.setTintList(resource, colorStateList);
                }
                break;
        }
    }

    public void onLoadStarted(Drawable placeholder) {
        switch (kind) {
            // Kind 0 and any kind other than 1 match no case, so the placeholder is left
            // untouched.
            case 1:
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) target;
                ColorStateList colorStateList = materialCheckBox.q;
                if (colorStateList != null) {
                    // The placeholder gets one fixed color, resolved for the state set u. If no
                    // entry matches, the list's default color is used.
                    DrawableTint.setTint(placeholder, colorStateList.getColorForState(materialCheckBox.u, colorStateList.getDefaultColor()));
                    break;
                }
                break;
        }

    }

    public final void onLoadFailed(Drawable errorDrawable) {
    }
}
