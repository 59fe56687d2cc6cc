/*
 * Forwards a boolean from y2_2.b_2 to o7_2's c when kind is 0 and to b for any other kind.
 */
package listeners;

import com.my.target.o7_2;
import com.my.target.y2_2;

public final class ToggleListener implements y2_2.b_2 {
	public final int kind;
	public final o7_2 target;

	public ToggleListener(o7_2 target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void a(boolean value) {
		switch (kind) {
			case 0 -> target.c(value);
			default -> target.b(value);
		}
	}
}
