/*
 * Interface that gives an item's height and width as floats from its position, view and parent.
 */
package app.ui.sizing;

import android.view.View;
import android.view.ViewGroup;

public interface ItemSizeProvider {
    float getItemHeight(int position, View itemView, ViewGroup parent);
    
    float getItemWidth(int position, View itemView, ViewGroup parent);
}
