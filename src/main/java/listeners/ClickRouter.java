/*
 * Click listener that passes the clicked view to b1's a when kind is 0 and to b for any other
 * kind.
 */
package listeners;

import android.view.View;

import com.my.target.b1;

public final class ClickRouter implements View.OnClickListener {
	public final int kind;
	public final b1 owner;

	public ClickRouter(b1 owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> owner.a(view);
			default -> owner.b(view);
		}
	}
}
