/*
 * Click listener that picks one of five o7_2 methods by the kind fixed at construction.
 */
package listeners;

import android.view.View;

import com.my.target.o7_2;

public final class ButtonClickListener implements View.OnClickListener {
	public final int kind;
	public final o7_2 target;

	public ButtonClickListener(o7_2 target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		// Kinds 0 to 3 map to e, b, c and d; any other value, negatives included, calls a.
		switch (kind) {
			case 0 -> target.e(view);
			case 1 -> target.b(view);
			case 2 -> target.c(view);
			case 3 -> target.d(view);
			default -> target.a(view);
		}
	}
}
