/*
 * Edge geometry for a side sheet: mode 0 works on the left edge, using leftMargin and the layout's
 * left, and any other mode on the right edge, using rightMargin and the layout's right. Every
 * override switches on mode, so one class serves both sides. The formulas read the behavior's
 * fields k, l, m, n and o, and F, d and u build on m() and n().
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.play.core.appupdate.b_2;

public final class SideSheetDragCallback extends b_2 {

    /**
     * 0 selects the left-edge formulas; every other value takes the right-edge branch.
     */
    public final int mode;

    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior, int mode) {
        this.mode = mode;
        this.behavior = behavior;
    }

    @Override
    public final boolean D(float f) {
        switch (mode) {
            case 0:
                return f > 0.0f;
            default:
                return f < 0.0f;
        }
    }

    @Override
    public final boolean F(View view) {
        switch (mode) {
            case 0: {
                int left = m() - n();
                return view.getRight() < left / 2;
            }
            default: {
                return view.getLeft() > (behavior.m + m()) / 2;
            }
        }
    }

    @Override
    public final boolean G(float f, float f10) {
        switch (mode) {
            case 0: {
                return Math.abs(f) > Math.abs(f10) && Math.abs(f) > 500;
            }
            default: {
                return Math.abs(f) > Math.abs(f10) && Math.abs(f) > 500;
            }
        }
    }

    @Override
    public final boolean O(View view, float f) {
        switch (mode) {
            case 0: {
                float left = view.getLeft();
                return Math.abs(left + (behavior.k * f)) > 0.5f;
            }
            default: {
                float right = view.getRight();
                return Math.abs(right + (behavior.k * f)) > 0.5f;
            }
        }
    }

    @Override
    public final void R(ViewGroup.MarginLayoutParams marginLayoutParams, int value) {
        switch (mode) {
            case 0: {
                marginLayoutParams.leftMargin = value;
                break;
            }
            default: {
                marginLayoutParams.rightMargin = value;
                break;
            }
        }
    }

    @Override
    public final void S(ViewGroup.MarginLayoutParams marginLayoutParams, int newLeft, int newTop) {
        switch (mode) {
            case 0: {
                if (newLeft <= behavior.m) {
                    marginLayoutParams.leftMargin = newTop;
                }
                break;
            }
            default: {
                int i10 = behavior.m;
                if (newLeft <= i10) {
                    marginLayoutParams.rightMargin = i10 - newLeft;
                }
                break;
            }
        }
    }

    @Override
    public final int c(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (mode) {
            case 0: {
                return marginLayoutParams.leftMargin;
            }
            default: {
                return marginLayoutParams.rightMargin;
            }
        }
    }

    @Override
    public final float d(int i10) {
        switch (mode) {
            case 0: {
                float n10 = n();
                return (i10 - n10) / (m() - n10);
            }
            default: {
                float f = behavior.m;
                return (f - i10) / (f - m());
            }
        }
    }

    @Override
    public final int l(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (mode) {
            case 0: {
                return marginLayoutParams.leftMargin;
            }
            default: {
                return marginLayoutParams.rightMargin;
            }
        }
    }

    @Override
    public final int m() {
        switch (mode) {
            case 0: {
                return Math.max(0, behavior.n + behavior.o);
            }
            default: {
                return Math.max(0, behavior.m - behavior.l - behavior.o);
            }
        }
    }

    @Override
    public final int n() {
        switch (mode) {
            case 0: {
                return (-behavior.l) - behavior.o;
            }
            default: {
                return behavior.m;
            }
        }
    }

    @Override
    public final int t() {
        switch (mode) {
            case 0: {
                return behavior.o;
            }
            default: {
                return behavior.m;
            }
        }
    }

    @Override
    public final int u() {
        switch (mode) {
            case 0: {
                return -behavior.l;
            }
            default: {
                return m();
            }
        }
    }

    @Override
    public final int v(View view) {
        switch (mode) {
            case 0: {
                return view.getRight() + behavior.o;
            }
            default: {
                return view.getLeft() - behavior.o;
            }
        }
    }

    @Override
    public final int y(CoordinatorLayout coordinatorLayout) {
        switch (mode) {
            case 0: {
                return coordinatorLayout.getLeft();
            }
            default: {
                return coordinatorLayout.getRight();
            }
        }
    }

    @Override
    public final int z() {
        switch (mode) {
            case 0: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }
}
