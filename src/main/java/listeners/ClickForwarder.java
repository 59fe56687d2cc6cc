/*
 * Click listener that calls a8_2's static b or a with the stored owner and the clicked view.
 */
package listeners;

import android.view.View;

import com.my.target.a8_2;

public final class ClickForwarder implements View.OnClickListener {
	public final int kind;
	public final a8_2 owner;

	public ClickForwarder(a8_2 owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Only kind 0 selects b; any other value selects a.
		switch (kind) {
			case 0 -> a8_2.b(owner, view);
			default -> a8_2.a(owner, view);
		}
	}
}
