/*
 * Contract that a recycler-based layout helper uses to reach its host. Through it the helper lays
 * out and hides children, reads padding and spacing, maps views to adapter positions and items,
 * and reaches the RecyclerView, its div content and its binding context.
 */
package app.layout2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;

import binding.ElementContext;

import div.DivRecyclerContent;

import items.DivItemData;

import java.util.HashSet;

public interface LayoutHelperDelegate {
    void layoutChild(View child, int left, int top, int right, int bottom, boolean isRelayout);

    int childCount();

    void setChildVisible(View child, boolean visible);

    int getPaddingStart();

    int getPaddingEnd();

    /**
     * The set is a raw HashSet whose element type is not declared.
     */
    HashSet getHiddenViews();

    void layoutChildWithMargins(View child, int left, int top, int right, int bottom);

    ElementContext getBindingContext();

    DivRecyclerContent getDiv();

    RecyclerView getView();

    void scrollToPosition(int position, int offset, int mode);

    n0_2 getHelper();

    DivItemData getItem(int position);

    int getSpace();

    int getPosition(View child);

    int getSpaceTotal();
}
