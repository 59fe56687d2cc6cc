/*
 * Click listener that calls z8's b for kind 0, a for kind 1 and c for any other kind, passing the
 * clicked view.
 */
package listeners;

import android.view.View;

import com.my.target.z8;

public final class ViewClickListener implements View.OnClickListener {
	public final int kind;
	public final z8 owner;

	public ViewClickListener(z8 owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> owner.b(view);
			case 1 -> owner.a(view);
			default -> owner.c(view);
		}
	}
}
