/*
 * Click listener that forwards its fixed i4_2 item and the clicked view to t4_2's a when kind is
 * 0, or to b for any other kind.
 */
package listeners;

import android.view.View;

import com.my.target.i4_2;
import com.my.target.t4_2;

public final class PairClickListener implements View.OnClickListener {
	public final int kind;
	public final t4_2 owner;
	public final i4_2 item;

	public PairClickListener(t4_2 owner, i4_2 item, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> owner.a(item, view);
			default -> owner.b(item, view);
		}
	}
}
