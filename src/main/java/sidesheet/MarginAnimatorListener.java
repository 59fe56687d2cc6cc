/*
 * Animates a side sheet's margin toward zero: on each frame it interpolates from startMargin by
 * the animator's fraction, writes the margin through the behavior's edge callback and asks the
 * content view to lay out again.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import anim.Interpolation;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.play.core.appupdate.b_2;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheetBehavior;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int startMargin;
    public final View contentView;

    public MarginAnimatorListener(
        SideSheetBehavior sheetBehavior,
        ViewGroup.MarginLayoutParams marginParams,
        int startMargin,
        View contentView
    ) {
        this.sheetBehavior = sheetBehavior;
        this.marginParams = marginParams;
        this.startMargin = startMargin;
        this.contentView = contentView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // The callback is read from the behavior on every frame, not kept in a field.
        b_2 callback = sheetBehavior.a_5;
        // Interpolates between startMargin and 0 using the animated fraction.
        int calculatedMargin = Interpolation.lerp(animatedFraction, startMargin, 0);
        callback.R(marginParams, calculatedMargin);
        // Changing layout param fields does not trigger layout on its own, so without this call
        // the new margin would not show.
        contentView.requestLayout();
    }
}
