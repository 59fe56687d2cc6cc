package listitem;

import android.view.View;

import androidx.recyclerview.widget.F0_2;

import listhooks.ItemAttachment;

/**
 * This does nothing on attach, and getView always returns null.
 */
public final class EmptyDecorationCallback implements ItemAttachment {
  @Override
  public void attach(F0_2 holder) {}

  @Override
  public View getView(F0_2 holder) {
    return null;
  }
}
