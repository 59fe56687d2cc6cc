/*
 * No-op ItemAttachment: attaching a holder does nothing, and getView returns null for every
 * holder.
 */
package listitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listhooks.ItemAttachment;

public final class EmptyDecorationCallback implements ItemAttachment {
  @Override
  public void attach(RecyclerView.ViewHolder holder) {}

  @Override
  public View getView(RecyclerView.ViewHolder holder) {
    return null;
  }
}
