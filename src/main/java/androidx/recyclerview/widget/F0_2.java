package androidx.recyclerview.widget;

import android.view.View;

/** The name the list code uses for RecyclerView's ViewHolder. */
public abstract class F0_2 extends RecyclerView.ViewHolder {
    public F0_2(View itemView) {
        super(itemView);
    }
}
