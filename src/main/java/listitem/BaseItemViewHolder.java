/*
 * Base for RecyclerView row holders: subclasses implement payload-aware binding, and bind routes a
 * full bind through that same method with an empty payload list.
 */
package listitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listdata.ItemHolderData;

public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
  public BaseItemViewHolder(View itemView) {
    super(itemView);
  }

  public void bind(ItemHolderData data) {
    bindWithPayloads(data, java.util.Collections.emptyList());
  }

  /** Lets go of what the row holds (a recycled row). */
  public void unbind(ItemHolderData data) {
  }

  /**
   * Implementations must handle an empty payloads list, because bind passes one for every full
   * bind.
   */
  public abstract void bindWithPayloads(ItemHolderData data, List<Object> payloads);
}
